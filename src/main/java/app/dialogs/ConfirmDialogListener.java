package app.dialogs;

/** A two-button dialog's handler (ExitDialogCallback): onConfirm and onCancel. */
public interface ConfirmDialogListener extends DialogActionCallback {
}
