/*
 * Handles a click in the photo-source dialog of the signed-in user's profile. It calls the
 * fragment's photo helper to open either the camera or the file explorer, then dismisses the
 * dialog that offered the choice.
 */
package app.profile;

import android.app.Dialog;
import android.view.View;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final int action;
    public final MyProfileFragment fragment;
    public final Dialog dialog;

    public ImagePickerClickListener(MyProfileFragment myProfileFragment, Dialog dialog2, int i) {
        this.action = i;
        this.fragment = myProfileFragment;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        MyProfileFragment myProfileFragment = this.fragment;
        // Action 0 opens the camera, any other action the file explorer
        switch (action) {
            case 0:
                myProfileFragment.photoHelper.openCamera();
                dialog2.dismiss();
                return;
            // Any action other than 0, for example 1, takes this branch.
            default:
                myProfileFragment.photoHelper.openExplorer();
                dialog2.dismiss();
                return;
        }
    }
}
