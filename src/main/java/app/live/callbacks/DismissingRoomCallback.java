/*
 * Handles the server reply to a room request. Both outcomes close the progress dialog if the room
 * is still active, then show a toast. On success it also hides the PK invite button and schedules
 * a follow-up action on the main thread.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import app.json.JsonParser;
import app.graphics.ActionRunnable;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class DismissingRoomCallback implements VolleyHelper.OnResponseHelper {
    public final Dialog progressDialog;
    public final LiveRoom room;

    public DismissingRoomCallback(LiveRoom room, Dialog progressDialog) {
        this.room = room;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onFailure(String message) {
        LiveRoom room = this.room;

        // Dismissal is skipped while the activity is finishing; the toast still runs.
        if (!room.isFinishing() && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        Constants.showToastShort(room.activity, message);
    }

    @Override
    public final void onSuccess(String response) {
        LiveRoom room = this.room;

        if (!room.isFinishing() && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        // The message comes from the parsed body and is shown whatever the status is.
        String msg = JsonParser.<SimpleResponseModel> fromJson(SimpleResponseModel.class, response).getMsg();
        Constants.showToastShort(room.activity, msg);

        // Hidden first; the follow-up below is posted 0xea60 = 60000 ms later.
        room.binding.pkInviteButton.setVisibility(View.GONE);

        // Follow-up action after one minute
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 17), 0xea60L);
    }
}
