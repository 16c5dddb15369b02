/*
 * Maps the base interface's two buttons onto the abstract onDialogShow and dismissDialog, so
 * implementers must write both; nothing here closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;

/** A two-button dialog's handler whose positive button is onDialogShow and negative dismissDialog. */
public interface DialogListener extends DialogActionCallback {

    void onDialogShow(Dialog dialog);

    void dismissDialog(Dialog dialog);

    @Override
    default void onConfirm(Dialog dialog) {
        onDialogShow(dialog);
    }

    @Override
    default void onCancel(Dialog dialog) {
        dismissDialog(dialog);
    }
}
