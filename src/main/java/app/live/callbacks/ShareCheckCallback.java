/*
 * Handles the reply to a share lookup from Home and starts the next request in a chain. On status
 * 1 it builds a RoomModel from the returned room details. It then posts a banned-user check for
 * that room and the signed-in user, and the reply goes to PasswordCheckCallback. Any other status
 * shows the server's message. The dialog is closed in both paths while Home is still active.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.util.Log;

import com.galrirex.app.activities.Home;
import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.ShareResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class ShareCheckCallback implements VolleyHelper.OnResponseHelper {
    public final Home home;
    public final Dialog dialog;

    public ShareCheckCallback(Home home, Dialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String message) {
        Home home = this.home;
        if (!home.isFinishing()) {
            Dialog dialog = this.dialog;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        home.getClass();
        Constants.showToastShort(home, message);

    }

    @Override
    public final void onSuccess(String response) {
        Home home = this.home;
        if (!home.isFinishing()) {
            Dialog dialog = this.dialog;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        ShareResponseModel responseModel = JsonParser.fromJson(ShareResponseModel.class, response);

        if (responseModel.getStatus() == 1) {
            RoomModel roomModel = new RoomModel();

            // The publisher, room and subscriber parts are taken whole from the returned room
            // details.
            roomModel.setPublisher(responseModel.getPayload().getRoomDetails().getPublisher());
            roomModel.setRoom(responseModel.getPayload().getRoomDetails().getRoom());
            roomModel.setSubscriber(responseModel.getPayload().getRoomDetails().getSubscriber());

            Log.e(Home.class.getSimpleName(), "checkIfUserIsBanned: " + roomModel);
            // The body is built by joining strings, so both ids go in as raw JSON values; for room
            // 12 and user 34 it reads {"roomId": 12, "userId": 34}.
            String jsonToSend = "{\"roomId\": " + roomModel.getRoom().getRoomId() + ", \"userId\": " + Constants.getPrefs().getUserModel().getId() + "}";

            // Home and the new room model go to the next handler, which chooses between the
            // password dialog and opening the room.
            VolleyHelper.builder(home).setMethod(1).setDataString(jsonToSend).setUrl(APIs.getCheckIfRoomUserBanned()).setResponseHelper(new PasswordCheckCallback(home, roomModel)).execute();
        } else {
            home.getClass();
            Constants.showToastShort(home, responseModel.getMsg());
        }

    }
}
