/*
 * A TextWatcher whose only active callback, afterTextChanged, removes the error text from the
 * given TextInputLayout. The other two callbacks are empty, so nothing happens mid-edit.
 */
package text;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the field's error as soon as the user types into it (Feedback's message field), so an
 * error shown by the send check does not stay once the text changes.
 */
public final class MessageTextWatcher implements TextWatcher {
    public final Activity activity;
    public final TextInputLayout inputLayout;

    public MessageTextWatcher(Activity activity, TextInputLayout inputLayout) {
        this.activity = activity;
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An edit that leaves the field empty does not clear the error, so an existing error stays
        // while the field is blank.
        if (s.length() > 0) {
            inputLayout.setError(null);
        }
    }
}
