/*
 * Maps the base interface's two buttons onto the abstract onDialogAction and dismissDialog, so
 * implementers must supply both.
 */
package app.dialogs;

import android.app.Dialog;

/** A two-button dialog's handler whose positive button is onDialogAction and negative dismissDialog. */
public interface DialogButtonListener extends DialogActionCallback {

    void onDialogAction(Dialog dialog);

    void dismissDialog(Dialog dialog);

    @Override
    default void onConfirm(Dialog dialog) {
        onDialogAction(dialog);
    }

    @Override
    default void onCancel(Dialog dialog) {
        dismissDialog(dialog);
    }
}
