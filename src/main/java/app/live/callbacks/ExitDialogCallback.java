/*
 * Serves the live room in two roles. As an activity-result callback, it re-runs the room's Agora
 * initialisation whatever result comes back. As a confirm-dialog listener, confirming dismisses
 * the dialog, sets RESULT_OK and finishes the room, while cancelling does nothing.
 */
package app.live.callbacks;

import android.app.Activity;
import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;

import app.dialogs.ConfirmDialogListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class ExitDialogCallback implements ActivityResultCallback, ConfirmDialogListener {

    public final LiveRoom liveRoom;

    public ExitDialogCallback(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // The result code is not checked, so every return reaches initializeAgora.
        liveRoom.initializeAgora();
    }

    @Override
    public final void onCancel(Dialog dialog) {
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        Activity activity = liveRoom;
        dialog.dismiss();
        // The result is set before finish so that the caller receives RESULT_OK when the room
        // closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
