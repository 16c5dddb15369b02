/*
 * A runnable that holds a view and an int and re-enables the view when run. run does not read the
 * stored variant, so every variant behaves the same.
 */
package viewcompat;

import android.view.View;

/**
 * Main-thread step after a private chat message failed to send (MultiRoleHolder.onError): the
 * send button, disabled while sending, works again so the user can retry.
 */
public final class ViewRunnable implements Runnable {
    public final int variant;
    public final View view;

    public ViewRunnable(int variant, View view) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final void run() {
        // Variant 1 (kind 25) and 2 (kind 26) differ only in the screen that logged the error.
        view.setEnabled(true);
    }
}
