/*
 * Handles the server reply to a go-live request made from Home. On status 1 it saves the returned
 * chat room id into the stored user model. It then builds a RoomModel with the signed-in user as
 * publisher and the payload's room details and keys, remembers the stream type, and opens LiveRoom
 * with that model. Any other status shows the server's message. The loading dialog closes on both
 * success and failure, while pendingDialog closes only on success.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.LiveRoom;
import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.GoLiveResponseModel;
import com.galrirex.app.models.RoomCreationModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class GoLiveCallback implements VolleyHelper.OnResponseHelper {
    public final Dialog loadingDialog;
    /**
     * The request whose room type and stream type are copied onto the response payload.
     */
    public final RoomCreationModel request;
    /**
     * May be null; it is checked before being dismissed.
     */
    public final Dialog pendingDialog;
    public final Home home;

    public GoLiveCallback(Home home, Dialog loadingDialog, RoomCreationModel request, Dialog pendingDialog) {
        this.home = home;
        this.loadingDialog = loadingDialog;
        this.request = request;
        this.pendingDialog = pendingDialog;
    }

    @Override
    public final void onFailure(String message) {
        Dialog dialog1 = this.loadingDialog;
        if (dialog1.isShowing()) {
            dialog1.dismiss();
        }

        Constants.showToastShort(home, message);
    }

    @Override
    public final void onSuccess(String response) {
        Dialog dialog = this.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        GoLiveResponseModel responseModel = JsonParser.fromJson(GoLiveResponseModel.class, response);

        // Room type and stream type are taken from the request, not the server, so the room built
        // below uses the values that were asked for.
        responseModel.getPayload().setRoomType(request.getRoomType());
        responseModel.getPayload().setStreamType(request.getStreamType());

        if (responseModel.getStatus() == 1) {
            // Read, changed and written back, so the saved preferences carry the new chat room id.
            UserModel userModel = Constants.getPrefs().getUserModel();
            userModel.setChatRoomId(responseModel.getPayload().getAgoraChatRoomId());
            Constants.getPrefs().setUserModel(userModel);

            Dialog pendingDialog = this.pendingDialog;

            if (pendingDialog != null && pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            }

            RoomModel roomModel = new RoomModel();

            // Each publisher field is read again from the stored user model, which by now holds
            // the chat room id saved above.
            roomModel.getPublisher().setUserId(Constants.getPrefs().getUserModel().getId());
            roomModel.getPublisher().setUniqueUserId(Constants.getPrefs().getUserModel().getUniqueId());
            roomModel.getPublisher().setDisplayName(Constants.getPrefs().getUserModel().getDisplayName());
            roomModel.getPublisher().setProfileFrame(Constants.getPrefs().getUserModel().getProfileFrame());
            roomModel.getPublisher().setIsFollowed(Constants.getPrefs().getUserModel().getIsFollowed());
            roomModel.getPublisher().setCountryCode(Constants.getPrefs().getUserModel().getCountryCode());
            roomModel.getPublisher().setProfilePic(Constants.getPrefs().getUserModel().getProfilePicUrl());

            roomModel.getRoom().setRoomId(responseModel.getPayload().getRoomId());
            roomModel.getRoom().setChannelName(responseModel.getPayload().getChannelName());
            roomModel.getRoom().setAgoraChatRoomId(responseModel.getPayload().getAgoraChatRoomId());
            // Marked live directly rather than from a value in the payload.
            roomModel.getRoom().setIsLive(1);
            roomModel.getRoom().setRoomName(responseModel.getPayload().getRoomName());
            roomModel.getRoom().setRtcToken(responseModel.getPayload().getRtcToken());
            roomModel.getRoom().setRoomType(responseModel.getPayload().getRoomType());
            roomModel.getRoom().setStreamType(responseModel.getPayload().getStreamType());

            // The four key fields all come from the payload's key block.
            roomModel.getRoom().setAppId(responseModel.getPayload().getAgoraKeys().getAppId());
            roomModel.getRoom().setAppCertificate(responseModel.getPayload().getAgoraKeys().getAppCertificate());
            roomModel.getRoom().setOrgName(responseModel.getPayload().getAgoraKeys().getOrgName());
            roomModel.getRoom().setAppName(responseModel.getPayload().getAgoraKeys().getAppName());

            // Saved so that preferences keep the stream type used last.
            Constants.getPrefs().setLastSelectedStreamType(responseModel.getPayload().getStreamType());

            Log.e(Home.class.getSimpleName(), "enterLiveRoom==> " + roomModel);
            Log.e("LiveRoomPK", "enterLiveRoom==> " + roomModel);

            Home context = this.home;
            // The room model travels to LiveRoom as the "model" extra.
            Intent intent = new Intent(context, LiveRoom.class).putExtra("model", roomModel);
            context.startActivity(intent);
        } else {
            Home home = this.home;
            Constants.showToastShort(home, responseModel.getMsg());
        }
    }
}
