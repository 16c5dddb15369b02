/*
 * Processes the server reply to joining a live room as an attendee. Any success reply refreshes
 * the mute state. When the payload carries a non-empty PK RTC token, the PK room details are
 * copied into the room model and the room is switched to PK mode. Status 1 clears the pending-join
 * flag and may post a joined message in the chat room. It then joins the RTC channel with the
 * returned token and updates the attendee UI. Other statuses and network failures end in a toast.
 */
package app.live.callbacks;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.util.ConversionUtils;

/**
 * Response handler for join room action.
 */
public final class JoinRoomResponseHandler implements VolleyHelper.OnResponseHelper {
    public final LiveRoom liveRoom;
    /**
     * When true, a joined text message is sent to the room's chat room after a successful join.
     */
    public final boolean notifyJoin;

    public JoinRoomResponseHandler(LiveRoom liveRoom, boolean notifyJoin) {
        this.liveRoom = liveRoom;
        this.notifyJoin = notifyJoin;
    }

    @Override
    public void onFailure(String message) {
        Constants.showToastShort(liveRoom, message);
    }

    @Override
    public void onSuccess(String response) {
        liveRoom.checkMuteStatus();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        SimpleResponseModel model = (SimpleResponseModel) gson.fromJson(response, SimpleResponseModel.class);
        Constants.logData("LiveRoomPK", "joinRoomAsAttendee :  Responce : " + response);
        Constants.logData("LiveRoomPK", "joinRoomAsAttendee :  Responce : " + model.toString());
        // This block runs before the status check, so PK data is copied even when the status is
        // not 1. An empty token leaves the existing PK data and mode untouched.
        if (!model.getPayload().getPkRoom().getRtcToken().equals("")) {
            liveRoom.roomModel.getRoom().getPkRoom().setAttendeeRtcToken(model.getPayload().getPkRoom().getRtcToken());
            liveRoom.roomModel.getRoom().getPkRoom().setPkChatRoomId(model.getPayload().getPkRoom().getPkChatRoomId());
            liveRoom.roomModel.getRoom().getPkRoom().setPkChannelName(model.getPayload().getPkRoom().getPkChannelName());
            liveRoom.roomModel.getRoom().getPkRoom().setPkRoomId(model.getPayload().getPkRoom().getPkRoomId());
            liveRoom.roomModel.getRoom().getPkRoom().setPkRequestId(model.getPayload().getPkRoom().getPkRequestId());
            liveRoom.roomModel.getRoom().getPkRoom().setPkStartedAt(model.getPayload().getPkRoom().getPkStartedAt());
            liveRoom.roomModel.getRoom().getPkRoom().setPkTimeDuration(model.getPayload().getPkRoom().getPkTimeDuration());
            liveRoom.roomModel.getRoom().getPkRoom().setRemoteUniqueUserId(model.getPayload().getPkRoom().getRemoteUniqueUserId());
            liveRoom.roomModel.getRoom().getPkRoom().setSubscriberCoinDetails(model.getPayload().getPkRoom().getSubscriberCoinDetails());
            liveRoom.roomModel.getRoom().getPkRoom().setHostCoinDetails(model.getPayload().getPkRoom().getHostCoinDetails());

            liveRoom.roomModel.getRoom().setIsPkMode(1);
        }
        if (model.getStatus() == 1) {
            liveRoom.joinPending = false;
            if (notifyJoin) {
                Constants.logData("LiveRoom", "Has joined called");
                StringBuilder joinMessageBuilder = new StringBuilder();
                AgoraChatHelper.sendJoinTextMessage(ConversionUtils.appendRoomId(liveRoom.roomModel, joinMessageBuilder, ""), liveRoom.roomModel.getRoom().getAgoraChatRoomId(), liveRoom.getString(R.string.joined), LiveRoom.getLoggedInUser(), new ChatResultCallback(this, 11));
            }
            // The assignment stores the RTC token in lastChannel and passes the same value to
            // joinChannel.
            liveRoom.joinChannel(liveRoom.lastChannel = model.getPayload().getRtcToken());

            Constants.logData("LiveRoomPK", "Calling From : joinRoomAsAttendee");

            liveRoom.onJoinedAsAttendee();
            LiveRoom.updateUIForAttendee(liveRoom);
        } else {
            String text = model.getMsg();
            // The error text is shown through liveRoom.toastContext, not through the activity
            // itself.
            Constants.showToastShort(liveRoom.toastContext, text);
        }
    }
}
