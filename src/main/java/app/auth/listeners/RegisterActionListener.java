/*
 * Drives the registration form. Depending on the index, it opens the terms or policy screen,
 * closes the form, or validates the fields and starts a send-code request. Validation is a single
 * chain in which the first failing check picks an error layout and message; both are applied after
 * the chain ends. Matching passwords lead to the phone number being parsed against the region for
 * the chosen country code. A valid number causes a JSON body to be posted to the
 * register-send-code URL, and a RegisterOtpResponseHelper carries the form values and the progress
 * dialog for the reply.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.galrirex.app.activities.Policy;
import com.galrirex.app.activities.Terms;
import com.galrirex.app.activities.auth.Register;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.serial.PhoneNumberHolder;
import app.serial.PhoneParseException;
import app.serial.PhoneUtil;

import org.json.JSONObject;

import java.net.URLEncoder;

public final class RegisterActionListener implements View.OnClickListener {
    public final Register activity;
    // 0: terms, 1: policy, 2: close, otherwise: submit registration
    public final int i;
    
    public RegisterActionListener(final Register activity, int i) {
        
        this.i = i;
        this.activity = activity;
        
    }
    
    @Override
    public final void onClick(final View view) {
        
        final Register activity = this.activity;
        final String toastMsg;
        final String countryCode, name, email, password, confirmPassword;
        final TextInputLayout layout;
        final String mobileNumber;
        final int errorText;
        
        switch (i) {
            
            case 0:
                final int flag = Register.DEFAULT_FLAG;
                activity.startActivity(new Intent(activity, Terms.class));
                return;
                
            case 1:
                final int flag2 = Register.DEFAULT_FLAG;
                activity.startActivity(new Intent(activity, Policy.class));
                return;
            
            case 2:
                final int flag3 = Register.DEFAULT_FLAG;
                activity.finish();
                return;
            
            default:
                
                // Integer.parseInt below accepts a leading plus sign, so a value such as "+44"
                // parses to 44.
                countryCode = activity.countryCodePicker.getSelectedCountryCodeWithPlus();
                // Two names are crosswise: phoneEditText feeds name and nameEditText feeds
                // mobileNumber. Each check below flags the layout of the field it reads.
                name = activity.phoneEditText.getText().toString();
                mobileNumber = activity.nameEditText.getText().toString();
                email = activity.emailEditText.getText().toString();
                password = activity.passwordEditText.getText().toString();
                confirmPassword = activity.confirmPasswordEditText.getText().toString();
                
                // Each branch of this chain assigns layout and errorText exactly once, as the
                // final locals require. The email value is passed on without any check in this
                // chain.
                if (name.isEmpty()) {
    
                    layout = activity.phoneLayout;
                    errorText = 2131951912;
    
                } else if (!Patterns.PHONE.matcher(name).matches()) {
    
                    layout = activity.phoneLayout;
                    errorText = 2131951898;
    
                } else if (mobileNumber.isEmpty()) {
    
                    layout = activity.nameLayout;
                    errorText = 2131951902;
    
                } else if (password.isEmpty()) {
    
                    layout = activity.passwordLayout;
                    errorText = 2131951908;
    
                } else if (password.length() < 6) {
    
                    layout = activity.passwordLayout;
                    errorText = 2131951909;
    
                } else if (confirmPassword.isEmpty()) {
    
                    layout = activity.confirmPasswordLayout;
                    errorText = 2131951886;
    
                } else if (confirmPassword.length() < 6) {
    
                    layout = activity.confirmPasswordLayout;
                    errorText = 2131951887;
    
                } else {
    
                    // Reached only when every field check has passed.
                    if (password.equals(confirmPassword)) {
    
                        // name is already known to be non-empty at this point, so this test turns
                        // on whether countryCode is empty.
                        if (countryCode.length() > 0 && name.length() > 0) {
            
                            PhoneNumberHolder number = null;
                            PhoneUtil phoneUtil = PhoneUtil.getInstance();
                            // The numeric calling code is turned into the region value that parse
                            // takes as its second argument.
                            String countryCodeWithoutPlus = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
    
                            try {
                                // On a parse failure the exception is only printed, number stays
                                // null, and that null is what isValidNumber receives.
                                number = phoneUtil.parse(name, countryCodeWithoutPlus);
                            } catch (PhoneParseException e) {
                                System.err.println(e);
                            }
            
                            boolean isValid = phoneUtil.isValidNumber(number);
            
                            if (isValid) {
    
                                // The value returned by format is not used.
                                phoneUtil.format(number);
    
                                // The body is built by hand. JSONObject.quote adds quotes and
                                // escapes, so a password containing a quote or a backslash still
                                // yields valid JSON. The name value is URL-encoded first, so "Ann
                                // Lee" is sent as "Ann+Lee".
                                final String data =
                                        "{\"isdCode\":" + JSONObject.quote(countryCode) + ",\"phone\":" + JSONObject.quote(name) +
                                        ",\"name\":" + JSONObject.quote(URLEncoder.encode(mobileNumber)) +
                                        ",\"email\":" + JSONObject.quote(email) + ",\"password\":" + JSONObject.quote(password) + "}";
                                
                                Dialog progressDialog = Constants.getProgressDialog(activity);
                                
                                // Showing a dialog on a finishing activity can fail, so the dialog
                                // is shown only while the activity is live; the request is sent
                                // either way.
                                if(!activity.isFinishing())
                                    progressDialog.show();
                                
                                // The helper's arguments map mobileNumber to its name, countryCode
                                // to isdCode and name to phoneNumber. This matches what each
                                // variable actually holds, given the crosswise fields above.
                                VolleyHelper
                                        .builder(activity)
                                        .setMethod(1)
                                        .setDataString(data)
                                        .setUrl(APIs.getRegisterSendOtpUrl())
                                        .setResponseHelper(new RegisterOtpResponseHelper(activity, progressDialog, mobileNumber, countryCode, name, email, password))
                                        .execute();
            
                            } else {
            
                                // Two toasts are shown back to back. The first appends the
                                // number's string form, which reads "null" when parsing failed.
                                Constants.showToastShort(activity, "Phone Number is Invalid . " + number);
                                Constants.showToastShort(activity, "Invalid Phone Number with respect to country code");
            
                            }
        
                        } else {
        
                            if (countryCode.isEmpty()) {
                                toastMsg = "Country Code is required";
                            } else {
                                toastMsg = "Phone Number is required";
                            }
        
                            // This toast uses the application context, unlike the other messages.
                            Constants.showToastShort(activity.getApplicationContext(), toastMsg);
        
                        }

                        return;

                    } else {

                        // A mismatch marks only the password layout. It then empties both fields
                        // and focuses the first so that both are retyped.
                        activity.passwordLayout.setError(activity.getString(2131951910));
                        Constants.showToastShort(activity, 2131951910);

                        activity.passwordEditText.setText(null);
                        activity.confirmPasswordEditText.setText(null);
                        activity.passwordEditText.requestFocus();

                    }
                    
                    return;
                    
                }
                
                // Shared tail for every failed field check: the same string resource is set as the
                // layout's error and shown as a toast.
                layout.setError(activity.getString(errorText));
                Constants.showToastShort(activity, errorText);

                return;
            
        }
        
    }
    
}
