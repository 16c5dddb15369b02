/*
 * Reacts to the server reply for a host muting or unmuting a subscriber's video. On status 1 it
 * builds a UserModel holding only the subscriber's unique user ID. If the chat helper is ready, it
 * then sends the ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_HOST command to the room chat with "muted" or
 * "unmuted" and hands the send result to LiveRoomCallback. Failures and other statuses change
 * nothing.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;
import app.util.ConversionUtils;

public final class MuteVideoResponseHandler implements VolleyHelper.OnResponseHelper {
    /**
     * True when the request muted the video; it selects the "muted" or "unmuted" payload of the
     * chat command.
     */
    public final boolean muted;
    public final LiveRoom liveRoom;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;

    public MuteVideoResponseHandler(LiveRoom activity, SubscribersResponseModel.Payload.Subscribers subscriber, boolean muted) {
        liveRoom = activity;
        this.subscriber = subscriber;
        this.muted = muted;
    }

    @Override // com.galrirex.app.utils.VolleyHelper.OnResponseHelper
    public void onSuccess(String response) {
        if (((SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, response)).getStatus() == 1) {
            UserModel userModel = new UserModel();
            userModel.setUniqueId(subscriber.getUniqueUserId());

            int defaultType = LiveRoom.defaultSeatIndex;
            liveRoom.getClass();

            // During a PK session the command goes to the PK room and PK chat room IDs; otherwise
            // it uses the room's own ID and Agora chat room ID.
            if (AgoraChatHelper.isReady())
                AgoraChatHelper.sendCommandMsg(liveRoom.isPkActive() ? liveRoom.pkRoomId : ConversionUtils.appendRoomId(liveRoom.roomModel, new StringBuilder(), ""), liveRoom.isPkActive() ? liveRoom.pkChatRoomId : liveRoom.roomModel.getRoom().getAgoraChatRoomId(), "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_HOST", userModel, muted ? "muted" : "unmuted", new LiveRoomCallback(liveRoom, 11));
        }
    }

    @Override // com.galrirex.app.utils.VolleyHelper.OnResponseHelper
    public void onFailure(String error) {
    }
}
