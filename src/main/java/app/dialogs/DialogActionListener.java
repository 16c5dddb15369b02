/*
 * Lets implementers override onDialogConfirm and onDialogShown in place of onConfirm and onCancel.
 * Both default to doing nothing, so a button whose method is not overridden does nothing, not even
 * dismiss the dialog.
 */
package app.dialogs;

import android.app.Dialog;

/**
 * A two-button dialog's handler. Its users name the buttons onConfirm/onCancel
 * (JoinRequestActionHandler, SeatLockDialogCallback) or onDialogConfirm/onDialogShown (MultiCallback);
 * each pair passes to the other.
 */
public interface DialogActionListener extends DialogActionCallback {

    @Override
    default void onConfirm(Dialog dialog) {
        onDialogConfirm(dialog);
    }

    @Override
    default void onCancel(Dialog dialog) {
        onDialogShown(dialog);
    }

    default void onDialogConfirm(Dialog dialog) {
    }

    default void onDialogShown(Dialog dialog) {
    }
}
