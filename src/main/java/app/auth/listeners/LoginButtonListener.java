/*
 * Handles a tap on one button of the phone login screen, with the action picked by the index given
 * at construction. Indices 0 to 3 open the terms, policy, password reset and registration screens.
 * Indices 4 and 5 start Google or Facebook sign-in on a new helper kept in the Login activity, and
 * that helper's result listener carries on the social login. Any other index runs the
 * phone-and-password login: it checks each field, validates the number for the chosen country's
 * region, shows a progress dialog, then posts a JSON body whose reply goes to
 * PhoneLoginResponseHandler.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.android.volley.Request;
import app.util.ConversionUtils;
import app.serial.ParsedPhoneNumber;
import app.serial.PhoneNumberParser;
import app.serial.PhoneParseException;
import com.galrirex.app.R;
import com.galrirex.app.activities.Policy;
import com.galrirex.app.activities.Terms;
import com.galrirex.app.activities.auth.ForgotPassword;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.activities.auth.Register;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.FacebookLoginHelper;
import com.galrirex.app.utils.GoogleSignInHelper;
import com.galrirex.app.utils.VolleyHelper;

import org.json.JSONObject;

public final class LoginButtonListener
        implements View.OnClickListener {

    /**
     * Selects the action in onClick: 0 to 5 are fixed buttons, and any other value is the login
     * submit.
     */
    public final int buttonId;
    public final Login activity;

    public LoginButtonListener(Login activity, int id) {
        this.buttonId = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Login auth = activity;
        switch (this.buttonId) {
            case 0: {
                int i = Login.NONE;
                auth.startActivity(new Intent(auth, Terms.class));
                break;
            }
            case 1: {
                int i = Login.NONE;
                auth.startActivity(new Intent(auth, Policy.class));
                break;
            }
            case 2: {
                int i = Login.NONE;
                auth.startActivity(new Intent(auth, ForgotPassword.class));
                break;
            }
            case 3: {
                int i = Login.NONE;
                // Request code 2020 tags the result that Register sends back to this activity's
                // onActivityResult.
                auth.startActivityForResult(new Intent(auth, Register.class), 2020);
                break;
            }
            case 4: {
                int i = Login.NONE;
                // Each tap builds a new helper and stores it in the activity's field, replacing
                // any earlier one.
                auth.googleHelper = new GoogleSignInHelper(auth, null);
                auth.googleHelper.startSignInFlow(new LoginGoogleResultListener(auth));
                break;
            }
            case 5: {
                int i = Login.NONE;
                auth.facebookHelper = new FacebookLoginHelper(auth, null);
                auth.facebookHelper.startLoginFlow(new LoginFacebookResultListener(auth));
                break;
            }
            default: {
                String countryCode = auth.countryCodePicker.getSelectedCountryCodeWithPlus();
                String phoneNumber = auth.phoneNumberInput.getText().toString();
                String password = auth.passwordInput.getText().toString();
                // The checks run in this order and return at the first failure, so only one error
                // shows per tap: empty phone, malformed phone, empty password, then short
                // password.
                if (phoneNumber.isEmpty()) {
                    auth.phoneNumberLayout.setError(auth.getString(R.string.phone_required));
                    Constants.showToastShort(auth, R.string.phone_required);
                    return;
                }
                // Patterns.PHONE only checks the general shape of a phone number; the stricter
                // per-region check comes further down.
                if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
                    auth.phoneNumberLayout.setError(auth.getString(R.string.invalid_phone_number));
                    Constants.showToastShort(auth, R.string.invalid_phone_number);
                    return;
                }
                if (password.isEmpty()) {
                    auth.passwordLayout.setError(auth.getString(R.string.password_required));
                    Constants.showToastShort(auth, R.string.password_required);
                    return;
                }
                // Six characters is the minimum: "abc12" (5) is rejected and "abc123" passes.
                if (password.length() < 6) {
                    auth.passwordLayout.setError(auth.getString(R.string.password_length_error));
                    Constants.showToastShort(auth, R.string.password_length_error);
                    return;
                }
                if (countryCode.length() <= 0 || phoneNumber.length() <= 0) {
                    // When the country code is empty its message is the one shown, even if the
                    // phone is also empty.
                    String msg = countryCode.isEmpty() ? "Country Code  is required" : "Phone Number is required";
                    Constants.showToastShort(auth.getApplicationContext(), msg);
                    return;
                }
                // Check the number against the region of the selected country code
                PhoneNumberParser pu = PhoneNumberParser.getInstance();
                // Integer.parseInt accepts a leading plus sign, so a code such as "+44" parses to
                // 44.
                int ccInt = Integer.parseInt(countryCode);
                // The region for the dialing code is passed to parse so the typed number is read
                // as a number of the chosen country.
                String region = pu.getRegion(ccInt);
                ParsedPhoneNumber number = null;
                try {
                    number = pu.parse(phoneNumber, region);
                } catch (PhoneParseException e) {
                    System.err.println(e);
                }

                // If the parser rejects the number for that region, two toasts show and no request
                // is sent.
                if (!pu.isValid(number)) {
                    Constants.showToastShort(auth, "Phone Number is Invalid . "+number);
                    Constants.showToastShort(auth, "Invalid Phone Number with respect to  country code");
                    return;
                }
                pu.confirm(number);

                // The same dialog goes to the response handler, which dismisses it. It is not
                // shown when the activity is already finishing, to avoid putting a window on a
                // screen that is going away.
                final Dialog dialog = Constants.getProgressDialog(auth);
                if (!auth.isFinishing()) {
                    dialog.show();
                }

                // Builds the body up to the opening quote of the password value, e.g. code "+44"
                // and phone "7700" give {"isdCode":"+44","phone":"7700","password":".
                String data = ConversionUtils.concatFive("{\"isdCode\":\"", countryCode, "\",\"phone\":\"", phoneNumber, "\",\"password\":\"");
                // Escape the password so it stays a single JSON string value
                String quotedPassword = JSONObject.quote(password);
                // JSONObject.quote escapes the password and wraps it in quotes, and substring
                // drops those outer quotes: a"b becomes a\"b, which gives ..."password":"a\"b"}.
                data = ConversionUtils.newBuilderWithThree(data, quotedPassword.substring(1, quotedPassword.length() - 1), "\"}").toString();
                // Posts to the login URL; PhoneLoginResponseHandler receives both success and
                // failure and closes the dialog.
                VolleyHelper.builder(auth)
                        .setMethod(Request.Method.POST)
                        .setDataString(data)
                        .setUrl(APIs.getLoginUrl())
                        .setResponseHelper(new PhoneLoginResponseHandler(auth, dialog))
                        .execute();
                break;
            }
        }
    }


}
