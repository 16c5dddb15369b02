/*
 * Button listener for a dialog tied to MyProfileFragment. The action path dismisses the dialog,
 * then reopens the photo helper's camera or gallery by matching requestCode against
 * RC_OPEN_CAMERA.
 */
package app.callbacks;

import android.app.Dialog;

import app.dialogs.DialogButtonListener;
import app.profile.MyProfileFragment;

import com.galrirex.app.utils.PhotoPickOrTakeHelper;

/**
 * The buttons of the "permission denied" dialog of the profile picture picker: the action button
 * closes the dialog and asks again (the camera for the camera request code, else the gallery);
 * the other button only closes it. kind is kept for the callers' constructor.
 */
public final class PermissionRetryAction implements DialogButtonListener {
    public final MyProfileFragment fragment;
    public final int requestCode;
    public final int kind;

    public PermissionRetryAction(MyProfileFragment fragment, int requestCode, int kind) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.kind = kind;
    }

    @Override
    public void onDialogAction(Dialog dialog) {
        // Dismissal comes first, then the picker is launched through fragment.photoHelper, which
        // must be non-null.
        dialog.dismiss();
        // Any other code, including an unknown one, falls through to the gallery.
        if (requestCode == PhotoPickOrTakeHelper.RC_OPEN_CAMERA) {
            fragment.photoHelper.openCamera();
        } else {
            fragment.photoHelper.openExplorer();
        }
    }

    @Override
    public void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }
}
