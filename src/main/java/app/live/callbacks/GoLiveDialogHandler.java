/*
 * Serves two roles for the go-live screen. As an activity-result callback, it shows the returned
 * profile picture in the option icons. As a dialog button callback, it either closes the screen or
 * leads the user toward the permissions that the chosen stream type needs. The mode given at
 * construction picks the positive-button behaviour; the activity result and the negative button
 * ignore it.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.activities.GoLive;
import com.galrirex.app.utils.Constants;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialogs.DialogActionCallback;

public final class GoLiveDialogHandler implements DialogActionCallback, ActivityResultCallback {
    public final int mode;
    public final GoLive activity;

    public GoLiveDialogHandler(GoLive goLive, int mode) {
        this.mode = mode;
        this.activity = goLive;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult resultData = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. A cancelled result, or one with no data Intent, leaves the
        // option icons unchanged.
        if (resultData.getResultCode() == -1) {
            Intent intent = resultData.getData();
            if (intent != null) {
                GoLive goLive = this.activity;
                // Hides the first option icon, shows the second and third, and loads the returned
                // profilePic URL into the third.
                goLive.optionIconOne.setVisibility(8);
                goLive.optionIconThree.setVisibility(0);
                goLive.optionIconTwo.setVisibility(0);
                Constants.loadImage(goLive, intent.getStringExtra("profilePic"), goLive.optionIconThree, -1);
            }
        }
    }

    /** The dialog's negative button. */
    @Override
    public final void onCancel(Dialog dialog) {
        onNegativeChoice(dialog);
    }

    /** The dialog's positive button. */
    @Override
    public final void onConfirm(Dialog dialog) {
        onPositiveChoice(dialog);
    }

    /**
     * Both branches dismiss the dialog, so in every mode the negative choice only closes it.
     */
    public final void onNegativeChoice(Dialog dialog) {
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    public final void onPositiveChoice(Dialog dialog) {
        int mode = this.mode;
        GoLive goLive = this.activity;
        switch (mode) {
            // Mode 0 confirms leaving: the dialog closes and the activity finishes.
            case 0:
                dialog.dismiss();
                goLive.finish();
                return;
            // Any other mode asks for permissions again. A VIDEO_STREAM needs audio, camera and
            // phone-state permissions; other stream types need audio and phone-state only. The
            // matching launcher runs only when the system reports that a rationale should be shown
            // for every one of them. Otherwise the app settings screen is opened.
            default:
                dialog.dismiss();
                if (goLive.roomCreationModel.getStreamType().equals("VIDEO_STREAM")) {
                    if (goLive.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO") && goLive.shouldShowRequestPermissionRationale("android.permission.CAMERA") && goLive.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
                        goLive.permissionLauncher.launch(goLive.videoPermissions);
                        return;
                    }
                } else if (goLive.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO") && goLive.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
                    goLive.audioPermissionLauncher.launch(goLive.audioPermissions);
                    return;
                }
                GoLive.openAppSettings(goLive);
                return;
        }
    }
}
