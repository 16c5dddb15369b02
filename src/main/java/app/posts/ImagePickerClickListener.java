/*
 * Click handler for the two buttons of the image-source dialog that PostEditorClickListener
 * builds. Kind 0 opens the camera and any other kind opens the explorer, both through the
 * fragment's photo helper, and the dialog is dismissed either way.
 */
package app.posts;

import android.app.Dialog;
import android.view.View;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final int kind;

    public final AddPostFragment fragment;

    public final Dialog dialog;

    public ImagePickerClickListener(AddPostFragment fragment, Dialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.fragment.photoHelper.openCamera();
                this.dialog.dismiss();
                break;
            default:
                this.fragment.photoHelper.openExplorer();
                this.dialog.dismiss();
                break;

        }

    }
}
