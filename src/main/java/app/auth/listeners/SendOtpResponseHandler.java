package app.auth.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.activities.auth.ForgotPassword;
import com.galrirex.app.activities.auth.ForgotPasswordOtp;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

/**
 * The constructor takes the final fields in their declared order: activity, dialog,
 * dial code, phone. Callers pass the arguments in that order.
 */
public final class SendOtpResponseHandler implements VolleyHelper.OnResponseHelper {

    public final ForgotPassword activity;

    public final Dialog progressDialog;

    public final String isdCode;
    public final String phone;

    public SendOtpResponseHandler(ForgotPassword activity, Dialog progressDialog, String isdCode, String phone) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.isdCode = isdCode;
        this.phone = phone;
    }

    /**
     * If there is an error while sending the code, show a toast.
     */
    @Override
    public void onFailure(String error) {

        // If the progress dialog is running, kill it.
        if (progressDialog.isShowing()) {
            // Checking isShowing first covers the case where the activity was finishing and the
            // dialog was never shown.
            progressDialog.dismiss();
        }

        // Display a response toast.
        Constants.showToastShort(activity, error);
    }

    /**
     * If the code was sent, open the OTP screen.
     */
    @Override
    public void onSuccess(String response) {

        // If the progress dialog is running, kill it.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Create a response model from the response.
        SimpleResponseModel responseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, response);

        // If the request succeeded...
        if (responseModel.getStatus() == 1) {

            // Create an intent to go to the next screen.
            Intent i = new Intent(activity, ForgotPasswordOtp.class)
                    .putExtra("userId", responseModel.getPayload().getUserId())
                    .putExtra("isdCode", isdCode)
                    .putExtra("phone", phone);

            // Start the activity.
            activity.startActivityForResult(i, 1111);
        }

        // Display a response toast.
        Constants.showToastShort(activity, responseModel.getMsg());
    }
}
