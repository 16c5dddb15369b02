/*
 * Handles the reply to a follow or unfollow request made from a live room. Either outcome first
 * closes the dialog if the room is still active. On status 1 it flips the publisher's follow flag,
 * updates the follow button, shows a toast and broadcasts the change with the room id. It can then
 * finish the room with RESULT_OK.
 */
package app.live.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class FollowStatusCallback implements VolleyHelper.OnResponseHelper {
    public final boolean followRequested, closeOnSuccess;
    public final LiveRoom room;
    public final Dialog dialog;

    public FollowStatusCallback(LiveRoom room, Dialog dialog, boolean isFollowRequest, boolean closeOnSuccess) {
        this.room = room;
        this.dialog = dialog;
        this.followRequested = isFollowRequest;
        this.closeOnSuccess = closeOnSuccess;
    }

    @Override
    public final void onFailure(String message) {
        LiveRoom room = this.room;
        if (!room.isFinishing()) {
            Dialog dialog = this.dialog;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        Constants.showToastShort(room.activity, message);
    }

    @Override
    public final void onSuccess(String response) {

        LiveRoom room = this.room;
        if (!room.isFinishing()) {
            Dialog dialog = this.dialog;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        SimpleResponseModel responseModel = JsonParser.fromJson(SimpleResponseModel.class, response);

        if (responseModel.getStatus() == 1) {
            // The stored flag is the reverse of followRequested: true stores "0" and false stores
            // "1". The same field also picks the toast text below.
            room.roomModel.getPublisher().setIsFollowed(this.followRequested ? "0" : "1");

            // The button is hidden when the publisher now counts as followed, and shown otherwise.
            room.binding.followButton.setVisibility(room.roomModel.getPublisher().isFollowed() ? View.GONE : View.VISIBLE);

            LiveRoom activity = room.activity;
            Constants.showToastShort(activity, followRequested ? 2131952399 : 2131951949);

            // Sent through LocalBroadcastManager, so only receivers in this process that
            // registered for this action get it. The extra carries the room id.
            LocalBroadcastManager.getInstance(room).sendBroadcast(new Intent("ACTION_USER_FOLLOW_STATUS_UPDATED").putExtra("roomId", room.roomModel.getRoom().getRoomId()));

            // closeOnSuccess only applies when the status is 1; any other status leaves the room
            // open and shows the server's message.
            if (closeOnSuccess) {
                room.setResult(Activity.RESULT_OK);
                room.finish();
            }
        } else {
            LiveRoom activity = room.activity;
            Constants.showToastShort(activity, responseModel.getMsg());
        }
    }
}
