/*
 * Handles the server reply to kicking a subscriber from a live room. Both outcomes close the
 * progress dialog unless the activity is finishing, and a failure shows the server text as a
 * toast. On status 1 the kicked user's slot in room.subscribers is replaced with an empty entry
 * and redrawn. A kick command carrying the user id and reason is then sent over the room chat, but
 * only when the chat helper is ready.
 */
package app.live.callbacks;

import android.app.Dialog;


import app.json.JsonParser;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class KickSubscriberHandler implements VolleyHelper.OnResponseHelper {

    public final LiveRoom room;
    public final Dialog dialog;
    /**
     * userId identifies the subscriber to clear; reason travels with it in the command text.
     */
    public final int userId, reason;

    public KickSubscriberHandler(
        LiveRoom room,
        Dialog dialog,
        int userId,
        int reason
    ) {
        this.room = room;
        this.dialog = dialog;
        this.userId = userId;
        this.reason = reason;
    }

    @Override
    public void onFailure(
        String failureResponse
    ) {
        if (!room.isFinishing() && dialog.isShowing()) dialog.dismiss();
        Constants.showToastShort(room.activity, failureResponse);
    }

    @Override
    public void onSuccess(
        String successResponse
    ) {
        if (!room.isFinishing() && dialog.isShowing()) dialog.dismiss();
        var response = (SimpleResponseModel) JsonParser.fromJson(
            SimpleResponseModel.class,
            successResponse
        );
        if (response.getStatus() == 1) {
            for (var subscriber : room.subscribers) {
                if (
                    userId == subscriber.getUserId()
                ) {
                    // The entry is replaced rather than removed, so the list keeps its length and
                    // other subscribers keep their positions; only the first match changes.
                    var index = room.subscribers.indexOf(subscriber);
                    room.subscribers.set(
                        index,
                        new SubscribersResponseModel.Payload.Subscribers()
                    );
                    room.subscriberAdapter.notifyItemChanged(index);
                    break;
                }
            }

            if (AgoraChatHelper.isReady()) {
                // The payload joins id and reason with a pipe, so user 42 with reason 3 sends
                // "42|3". During PK the command goes to pkRoomId and pkChatRoomId.
                AgoraChatHelper.sendCommandMsg(
                    room.isPkActive() ? room.pkRoomId : String.valueOf(room.roomModel.getRoom().getRoomId()),
                    room.isPkActive() ? room.pkChatRoomId : String.valueOf(room.roomModel.getRoom().getAgoraChatRoomId()),
                    "ROOM_COMMAND_SUBSCRIBER_WAS_KICKED_OUT",
                    LiveRoom.getLoggedInUser(), userId + "|" + reason,
                    new ChatResultCallback(this, 16)
                );
            }
        }
    }
}
