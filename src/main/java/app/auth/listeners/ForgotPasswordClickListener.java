package app.auth.listeners;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.activities.auth.ForgotPassword;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.util.ConversionUtils;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final int mode;

    public final ForgotPassword activity;

    public ForgotPasswordClickListener(ForgotPassword activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Back button click (mode 0), or send button click that requests a reset code for the phone.
     */
    @Override
    public void onClick(View v) {
        // Mode 0 closes the screen, and any other mode sends a reset code request.
        switch (this.mode) {

            /* Back button click, return to the previous view. */
            case 0:
                activity.finish();
                break;

            default:

                // Get the phone number from the input.
                String phone = activity.phoneNumberInput.getText().toString();

                // If phone is missing...
                if (phone.isEmpty()) {

                    // Display a response error.
                    activity.phoneNumberLayout.setError(activity.getString(R.string.please_enter_phone));
                    Constants.showToastShort(activity, R.string.please_enter_phone);

                    // If phone is an invalid format...
                } else if (!Patterns.PHONE.matcher(phone).matches() || phone.length() < 10) {

                    // Display a response error.
                    activity.phoneNumberLayout.setError(activity.getString(R.string.please_enter_a_valid_phone));
                    Constants.showToastShort(activity, R.string.please_enter_a_valid_phone);

                    // If the inputs are good, request a code for the phone.
                } else {

                    // Create the data model.
                    String code = activity.countryCodePicker.getSelectedCountryCodeWithPlus();
                    // The dial code and phone are written into the JSON text as given.
                    String payload = ConversionUtils.concatFive("{\"isdCode\":\"", code, "\", \"phone\":\"", phone, "\"}");

                    // Get the progress dialog.
                    Dialog progressDialog = Constants.getProgressDialog(activity);

                    // If the activity is still running...
                    if (!activity.isFinishing()) {

                        // Show the progress dialog.
                        progressDialog.show();
                    }

                    // Send the request to the server.
                    VolleyHelper.builder(activity)
                            .setMethod(Request.Method.POST)
                            .setDataString(payload)
                            .setUrl(APIs.getForgotPasswordSentOtpUrl())
                            .setResponseHelper(new SendOtpResponseHandler(activity, progressDialog, code, phone))
                            .execute();
                }

                break;
        }
    }

}
