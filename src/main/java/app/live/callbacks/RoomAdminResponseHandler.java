/*
 * Applies the result of a set or remove room admin request started by RoomAdminClickListener. On
 * status 1 it updates the matching subscriber's admin flag in LiveRoom's list, refreshes that row
 * and closes the confirmation dialog. If the chat helper is ready, it also sends
 * ROOM_COMMAND_ADD_REMOVE_ROOM_ADMIN to the room chat and hands the result to ChatResultCallback.
 * The progress dialog is dismissed first, and the server message or error is toasted on success
 * and on failure.
 */
package app.live.callbacks;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;

import app.json.JsonHelper;

public final class RoomAdminResponseHandler implements VolleyHelper.OnResponseHelper {
    public final LiveRoom liveRoom;
    public final Dialog progressDialog;
    public final int userId;
    /**
     * New admin state to store: true makes the user an admin, false removes the role.
     */
    public final boolean makeAdmin;
    public final Dialog confirmDialog;

    public RoomAdminResponseHandler(LiveRoom liveRoom, Dialog progressDialog, int userId, boolean makeAdmin, Dialog confirmDialog) {
        this.liveRoom = liveRoom;
        this.progressDialog = progressDialog;
        this.userId = userId;
        this.makeAdmin = makeAdmin;
        this.confirmDialog = confirmDialog;
    }

    @Override // com.galrirex.app.utils.VolleyHelper.OnResponseHelper
    public void onSuccess(String response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, response);
        if (simpleResponseModel.getStatus() == 1) {
            // Only the first subscriber with the same user ID is updated, and its row is refreshed
            // by its index in the list; if none matches, the list and adapter are left as they
            // are.
            for (SubscribersResponseModel.Payload.Subscribers subscribers : (ArrayList<SubscribersResponseModel.Payload.Subscribers>) liveRoom.subscribers) {
                int userId = subscribers.getUserId();
                if (this.userId == userId) {
                    subscribers.setIsRoomAdmin(makeAdmin ? 1 : 0);
                    liveRoom.subscriberAdapter.notifyItemChanged(liveRoom.subscribers.indexOf(subscribers));
                    break;
                }
            }
            if (confirmDialog.isShowing())
                confirmDialog.dismiss();

            // Only room IDs and the command name are passed; during a PK session the PK room and
            // PK chat room IDs replace the room's own IDs.
            if (AgoraChatHelper.isReady())
                AgoraChatHelper.setRoomAdminCommandMsg(liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId()), liveRoom.isPkActive() ? liveRoom.pkChatRoomId : String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId()), "ROOM_COMMAND_ADD_REMOVE_ROOM_ADMIN", new ChatResultCallback(this, 20));
        }

        Constants.showToastShort(liveRoom.activity, simpleResponseModel.getMsg());
    }

    @Override // com.galrirex.app.utils.VolleyHelper.OnResponseHelper
    public void onFailure(String error) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        Constants.showToastShort(liveRoom.activity, error);
    }
}
