/*
 * Clears the error on one reset-password layout once its field gets text: position 0 targets the
 * new password layout and any other position the confirm layout. Typing that leaves the field
 * empty clears nothing.
 */
package app.auth.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrirex.app.activities.auth.ResetPassword;

public final class ResetPasswordTextWatcher implements TextWatcher {
    
    public final ResetPassword activity;
    public final int position;
    
    public ResetPasswordTextWatcher(final ResetPassword activity, final int position) {
        
        this.position = position;
        this.activity = activity;
        
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        
        // s is the field's full current text, so the length test covers the whole field, not just
        // the changed part.
        switch (position) {
            
            case 0:
                if (s.toString().length() > 0) {
                    activity.newPasswordLayout.setError(null);
                }
                return;
            
            default:
                if (s.toString().length() > 0) {
                    activity.confirmPasswordLayout.setError(null);
                }
                return;
            
        }
        
    }
    
    @Override
    public final void afterTextChanged(Editable s) {}
    
}
