/*
 * Handles the two buttons of an add-post screen's permission-denied dialog, and both dismiss the
 * dialog first. Confirm then asks again through the fragment's photo helper. It picks the camera
 * when the stored request code equals RC_OPEN_CAMERA, and the file explorer for any other code.
 * target must be an AddPostFragment, or the cast fails.
 */
package handlers;

import android.app.Dialog;

import com.galrirex.app.utils.PhotoPickOrTakeHelper;

import app.dialogs.DialogActionCallback;
import app.posts.AddPostFragment;

/**
 * Buttons of a screen's permission-denied dialog. Kind 6 (AddPostFragment): the positive button
 * asks again, through the photo helper, for the permission that was refused (the camera for
 * RC_OPEN_CAMERA, the gallery otherwise); the negative one only closes the dialog.
 */
public final class DialogActionListener implements DialogActionCallback {
    public final Object target;
    public final int requestCode;
    public final int kind;

    public DialogActionListener(Object target, int requestCode, int kind) {
        this.target = target;
        this.requestCode = requestCode;
        this.kind = kind;
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        AddPostFragment fragment = (AddPostFragment) target;
        // Any other request code, including an unknown one, falls to the gallery branch.
        if (requestCode == PhotoPickOrTakeHelper.RC_OPEN_CAMERA) {
            fragment.photoHelper.openCamera();
        } else {
            fragment.photoHelper.openExplorer();
        }
    }
}
