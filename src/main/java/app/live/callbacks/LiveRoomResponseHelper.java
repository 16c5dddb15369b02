/*
 * Handles the reply to a LiveRoom request that ends by resetting the PK UI. Both outcomes post an
 * AlphaResetRunnable to the action view after 150 ms, close the progress dialog unless the
 * activity is finishing, and call updatePkUi(false, null). On success it also stops the countdown
 * timer and chooses between the user-offline dialog and a message toast based on the reply status.
 */
package app.live.callbacks;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class LiveRoomResponseHelper implements VolleyHelper.OnResponseHelper {

    public final LiveRoom room;
    public final Dialog dialog;

    public LiveRoomResponseHelper(LiveRoom room, Dialog dialog) {
        this.room = room;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(String response) {
        // Delayed by 150 ms on the action view. The second argument, 1 here and 0 on failure, is
        // what AlphaResetRunnable receives.
        room.binding.actionView.postDelayed(new AlphaResetRunnable(this, 1), 150L);
        // The countdown is stopped and cleared only on success, so after a failure it keeps
        // running.
        if (room.countDownTimer != null) {
            room.countDownTimer.cancel();
            room.countDownTimer = null;
        }

        if (!room.isFinishing() && !room.isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        SimpleResponseModel responseModel = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, response);
        // Status 1 shows the user-offline dialog. Any other status shows the server message as a
        // toast instead.
        if (responseModel.getStatus() == 1) {
            LiveRoom.showUserOfflineDialog(room);
        } else {
            String msg = responseModel.getMsg();
            Constants.showToastShort(room.context, msg);
        }
        // Runs for every parsed reply, whatever its status.
        room.updatePkUi(false, null);
    }

    @Override
    public final void onFailure(String msg) {
        room.binding.actionView.postDelayed(new AlphaResetRunnable(this, 0), 150L);
        if (!room.isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        room.updatePkUi(false, null);
        Constants.showToastShort(room.context, msg);
    }
}
