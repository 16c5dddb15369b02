/*
 * The callback type the shared dialog builders take. It has two abstract methods, and its default
 * methods map the builders' button names and the platform's cancel and dismiss notices onto them.
 * An implementer writes only onConfirm and onCancel(Dialog).
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * The buttons of the app's one- and two-button dialogs (Constants.getDoubleActionDialog and
 * getSingleActionDialog): onConfirm for the positive button, onCancel for the negative one. The
 * dialog is handed over so the callback can dismiss it; the buttons alone do not.
 */
public interface DialogActionCallback {
    void onCancel(Dialog dialog);

    void onConfirm(Dialog dialog);

    /** The positive button under the name Constants calls it by. */
    default void onPrimaryClick(Dialog dialog) {
        onConfirm(dialog);
    }

    /** The negative button under the name Constants calls it by. */
    default void onSecondaryClick(Dialog dialog) {
        onCancel(dialog);
    }

    /** The dialog cancelled (back or outside touch): as the negative button. */
    default void onCancel(DialogInterface dialog) {
        // The cast selects the abstract onCancel(Dialog) overload instead of this one, so there is
        // no recursion. A DialogInterface that is not a Dialog would throw ClassCastException
        // here.
        onCancel((Dialog) dialog);
    }

    /** Told when the dialog closes, after any button; the buttons' callbacks need nothing more. */
    default void onDismiss(DialogInterface dialog) {
    }
}
