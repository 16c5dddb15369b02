/*
 * Clears a field's validation error as the user types into it. Mode 0 targets the collector's
 * phone layout and any other mode its email layout, and only onTextChanged does any work.
 */
package app.auth.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrirex.app.activities.auth.EmailPhoneCollector;

public final class ErrorClearWatcher implements TextWatcher {

    /**
     * Fixed at construction: 0 selects the phone layout, and every other value selects the email
     * layout.
     */
    public final int mode;

    public final EmailPhoneCollector collector;

    public ErrorClearWatcher(EmailPhoneCollector collector, int mode) {
        this.mode = mode;
        this.collector = collector;
    }

    /**
     * While the text changes, clear the phone (mode 0) or email error once more than one
     * character is entered.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                // The check uses the whole current text, not the change. Deleting down to two
                // characters also clears the error, while a field holding one character leaves it
                // shown.
                if (s.length() > 1) this.collector.phoneNumberLayout.setError(null);
                break;
            default:
                if (s.length() > 1) this.collector.emailLayout.setError(null);
                break;
        }

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
