/*
 * Clears a login field's error as soon as its text changes, so a message set by the submit checks
 * disappears once the user edits. Index 0 watches the phone field and any other index watches the
 * password field.
 */
package app.auth.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrirex.app.activities.auth.Login;

public final class LoginFieldWatcher
        implements TextWatcher {

    public final Login activity;
    public final int fieldIndex;

    public LoginFieldWatcher(Login activity, int id) {
        this.fieldIndex = id;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Runs on each text change; setError(null) removes the error shown on that layout.
        switch (this.fieldIndex) {
            case 0: {
                final Login auth = this.activity;
                auth.phoneNumberLayout.setError(null);
                break;
            }
            default: {
                final Login auth = this.activity;
                auth.passwordLayout.setError(null);
                break;
            }
        }
    }
}
