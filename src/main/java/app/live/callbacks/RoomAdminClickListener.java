/*
 * Handles two room-management buttons for one subscriber, and which constructor was used decides
 * the action. The (liveRoom, dialog, subscriber) order sets action 0, which grants or revokes room
 * admin; the (liveRoom, subscriber, dialog) order sets action 1, which removes the subscriber from
 * their seat. Each path shows a progress dialog while the activity is not finishing and sends a
 * hand-built JSON body through ConversionUtils. RoomAdminResponseHandler and KickSubscriberHandler
 * take the replies.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;

import app.util.ConversionUtils;

public final class RoomAdminClickListener implements View.OnClickListener {
    public final SubscribersResponseModel.Payload.Subscribers subscriber;
    public final Dialog dialog;
    public final LiveRoom liveRoom;
    public final int action;

    /**
     * Argument order alone selects the action, so swapping subscriber and dialog changes what a
     * click does.
     */
    public RoomAdminClickListener(LiveRoom liveRoom, SubscribersResponseModel.Payload.Subscribers subscriber, Dialog dialog) {
        this.action = 1;
        this.liveRoom = liveRoom;
        this.subscriber = subscriber;
        this.dialog = dialog;
    }

    public RoomAdminClickListener(LiveRoom liveRoom, Dialog dialog, SubscribersResponseModel.Payload.Subscribers subscriber) {
        this.action = 0;
        this.liveRoom = liveRoom;
        this.dialog = dialog;
        this.subscriber = subscriber;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {

        switch (action) {
            case 0:
                int roomAdminCount = LiveRoom.defaultSeatIndex;
                liveRoom.getClass();
                int userId = subscriber.getUserId();
                // The subscriber's current flag decides the direction: an admin loses the role,
                // and anyone else is made admin.
                boolean isRoomAdmin = subscriber.isRoomAdmin();

                // Counts the admins in the room's current subscriber list to enforce the limit.
                int count = 0;
                for (SubscribersResponseModel.Payload.Subscribers subscribers : (ArrayList<SubscribersResponseModel.Payload.Subscribers>) liveRoom.subscribers) {
                    if (subscribers.isRoomAdmin()) {
                        count++;
                    }
                }

                // the limit only applies when granting admin rights
                if (count == 4 && !isRoomAdmin) {
                    // With 4 admins counted, a non-admin target only gets this toast, while
                    // removing an existing admin still goes ahead.
                    Constants.showToastShort(liveRoom.activity, "Maximum room admin limit reached");
                } else {
                    Dialog progressDialog = Constants.getProgressDialog(liveRoom.activity);

                    if (!liveRoom.isFinishing())
                        progressDialog.show();

                    StringBuilder json = new StringBuilder();
                    // The body has the shape {"roomId": <id>, "userId": <id>}, with both numbers
                    // unquoted.
                    json.append("{").append("\"roomId\": ").append(liveRoom.roomModel.getRoom().getRoomId()).append(", ").append("\"userId\": ").append(userId).append("}");
                    // The endpoint follows the current flag, and the handler gets !isRoomAdmin as
                    // the new state; the confirmation dialog stays open here and is closed by
                    // RoomAdminResponseHandler only on status 1.
                    ConversionUtils.roomBuilderWithDataString(liveRoom.activity, 1, json.toString()).setUrl(isRoomAdmin ? APIs.removeRoomAdmin() : APIs.setRoomAdmin()).setResponseHelper(new RoomAdminResponseHandler(liveRoom, progressDialog, userId, !isRoomAdmin, dialog)).execute();
                }
                break;

            default:
                int kickAction = LiveRoom.defaultSeatIndex;
                liveRoom.getClass();

                int kickUserId = subscriber.getUserId();
                int kickUniqueUserId = subscriber.getUniqueUserId();

                Dialog kickProgressDialog = Constants.getProgressDialog(liveRoom);
                if (!liveRoom.isFinishing())
                    kickProgressDialog.show();

                StringBuilder kickJSONData = new StringBuilder();
                // The kick body carries the room ID, the channel name as the only quoted value,
                // and both the user ID and the unique user ID.
                kickJSONData.append("{").append("\"roomId\" : ").append(liveRoom.roomModel.getRoom().getRoomId()).append(", ").append("\"channelName\" : \"").append(liveRoom.roomModel.getRoom().getChannelName()).append("\", ").append("\"userId\" : ").append(kickUserId).append(", ").append("\"uniqueUserId\" : ").append(kickUniqueUserId).append("}");
                // The kick goes through the leave-seat endpoint, and KickSubscriberHandler
                // receives both IDs to act on the reply.
                ConversionUtils.roomBuilderWithDataString(liveRoom, 1, kickJSONData.toString()).setUrl(APIs.getLeaveSeatUrl()).setResponseHelper(new KickSubscriberHandler(liveRoom, kickProgressDialog, kickUserId, kickUniqueUserId)).execute();

                // Unlike the admin path, the dialog closes as soon as the request is queued,
                // without waiting for the reply.
                dialog.dismiss();
                break;
        }
    }
}
