/*
 * Clears the error of one registration form layout as soon as its watched field gets text, with
 * the position given at construction choosing the layout; only onTextChanged does any work.
 */
package app.auth.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrirex.app.activities.auth.Register;

public final class RegisterTextWatcher implements TextWatcher {
    
    public final Register activity;
    public final int position;
    
    public RegisterTextWatcher(final Register activity, final int position) {
        
        this.position = position;
        this.activity = activity;
        
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        
        // s is the field's whole current text, so an error is cleared only when the field is
        // non-empty. Emptying a field leaves the layout's error state as it was.
        switch (position) {
            
            // Position 0 clears nameLayout, 1 emailLayout, 2 passwordLayout, and every other value
            // confirmPasswordLayout; phoneLayout has no case here.
            case 0:
                if (s.toString().length() > 0) {
                    activity.nameLayout.setError(null);
                }
                return;
            
            case 1:
                if (s.toString().length() > 0) {
                    activity.emailLayout.setError(null);
                }
                return;
            
            case 2:
                if (s.toString().length() > 0) {
                    activity.passwordLayout.setError(null);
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
