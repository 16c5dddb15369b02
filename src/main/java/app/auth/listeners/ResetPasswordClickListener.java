/*
 * Handles the two buttons of the reset-password screen. Index 0 closes it. Any other index checks
 * the new and confirm password fields and, if they pass, posts the new password with the
 * activity's userId to the reset-password URL. The checks form a chain whose first failing branch
 * picks a layout and a string resource, applied after the chain ends. The reply goes to a
 * ResetPasswordResponseHelper that holds the same progress dialog shown before sending.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.galrirex.app.activities.auth.ResetPassword;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import org.json.JSONObject;

public final class ResetPasswordClickListener implements View.OnClickListener {
    
    public final ResetPassword activity;
    public final int index;
    
    public ResetPasswordClickListener(final ResetPassword activity, final int index) {
        
        this.index = index;
        this.activity = activity;
        
    }
    
    @Override
    public final void onClick(View view) {
        
        final ResetPassword activity = this.activity;
        final String password;
        final String confirmPassword;
        final TextInputLayout layout;
        final int errorText;
        
        switch (index) {
            
            case 0:
                final int flag = ResetPassword.DEFAULT_FLAG;
                activity.finish();
                return;
                
            default:

                password = activity.newPasswordEditText.getText().toString();
                confirmPassword = activity.confirmPasswordEditText.getText().toString();
                
                // Checks run in this order: empty, shorter than six, then the same two for the
                // confirm field. A five-character new password stops at the second check even if
                // the confirm field is empty.
                if (password.isEmpty()) {
    
                    layout = activity.newPasswordLayout;
                    errorText = 2131951903;
    
                } else if (password.length() < 6) {
    
                    layout = activity.newPasswordLayout;
                    errorText = 2131951904;
    
                } else if (confirmPassword.isEmpty()) {
    
                    layout = activity.confirmPasswordLayout;
                    errorText = 2131951886;
    
                } else if (confirmPassword.length() < 6) {
    
                    layout = activity.confirmPasswordLayout;
                    errorText = 2131951887;
    
                } else {
    
                    // Equality is tested only once both fields are at least six characters long.
                    if (password.equals(confirmPassword)) {
    
                        // userId is concatenated without quoting, so its string form lands in the
                        // JSON as it is, while the password is quoted and escaped by
                        // JSONObject.quote.
                        final String data = "{\"userId\": " + activity.userId + ",\"password\":" + JSONObject.quote(password) + "}";
                        
                        final Dialog progressDialog = Constants.getProgressDialog(activity);

                        // The dialog is skipped on a finishing activity, but the request still
                        // goes out.
                        if(!activity.isFinishing())
                            progressDialog.show();
    
                        VolleyHelper
                                .builder(activity)
                                .setMethod(1)
                                .setDataString(data)
                                .setUrl(APIs.getResetPasswordUrl())
                                .setResponseHelper(new ResetPasswordResponseHelper(activity, progressDialog))
                                .execute();
    
                    } else {
    
                        // A mismatch empties both fields and puts focus back on the new password
                        // field, and the return below skips the shared error tail.
                        activity.newPasswordLayout.setError(activity.getString(2131951910));
                        Constants.showToastShort(activity, 2131951910);

                        activity.newPasswordEditText.setText(null);
                        activity.confirmPasswordEditText.setText(null);
                        activity.newPasswordEditText.requestFocus();
    
                    }
    
                    return;
    
                }
                
                // Shared tail for the field checks: the same resource fills both the layout error
                // and the toast.
                layout.setError(activity.getString(errorText));
                Constants.showToastShort(activity, errorText);
                
        }
        
    }
    
}
