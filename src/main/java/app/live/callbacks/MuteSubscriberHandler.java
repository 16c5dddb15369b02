/*
 * Handles the server reply to a host muting or unmuting a subscriber, and ignores failures. On
 * status 1 the subscriber's row is redrawn. If the chat helper is ready, a mute command is then
 * sent to the room chat, addressed to a UserModel that holds only the subscriber's unique id.
 * INDIVIDUAL rooms and PARTY rooms each send their own command, and any other room type sends
 * nothing.
 */
package app.live.callbacks;

import app.json.JsonParser;
import app.util.ConversionUtils;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.VolleyHelper;

public final class MuteSubscriberHandler implements VolleyHelper.OnResponseHelper {
    public final LiveRoom room;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;

    public MuteSubscriberHandler(
        final LiveRoom room,
        final SubscribersResponseModel.Payload.Subscribers subscriber
    ) {
        this.room = room;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(
        final String failureResponse
    ) {}

    @Override
    public void onSuccess(
        final String successResponse
    ) {
        var response = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, successResponse);

        if (response.getStatus() == 1) {
            // Only the row is refreshed; the subscriber's mute flag is read as it stands and is
            // not changed here.
            room.subscriberAdapter.notifyItemChanged(room.subscribers.indexOf(subscriber));
            var user = new UserModel();
            user.setUniqueId(subscriber.getUniqueUserId());

            if (JsonParser.isRoomType(room.roomModel, "INDIVIDUAL")) {
                if (AgoraChatHelper.isReady()) {
                    // The text "muted" or "unmuted" comes from subscriber.isMutedByHost() when the
                    // reply arrives, so receivers get whatever that flag holds at that moment.
                    // During PK the command goes to pkRoomId and pkChatRoomId.
                    AgoraChatHelper.sendCommandMsg(
                            room.isPkActive() ? room.pkRoomId :
                                ConversionUtils.appendRoomId(room.roomModel, new StringBuilder(), ""),
                            room.isPkActive() ? room.pkChatRoomId : room.roomModel.getRoom().getAgoraChatRoomId(),
                            "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_FOR_VIDEO_BY_HOST",
                            user, subscriber.isMutedByHost() ? "muted" : "unmuted",
                            new LiveRoomCallback(room, 0)
                    );
                }
            } else if (JsonParser.isRoomType(room.roomModel, "PARTY")) {
                if (AgoraChatHelper.isReady()) {
                    // Same target rooms as above, but with the PARTY command name and
                    // LiveRoomCallback mode 1.
                    AgoraChatHelper.sendCommandMsg(
                        room.isPkActive() ? room.pkRoomId :
                            ConversionUtils.appendRoomId(room.roomModel, new StringBuilder(), ""),
                        room.isPkActive() ? room.pkChatRoomId : room.roomModel.getRoom().getAgoraChatRoomId(),
                        "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_BY_HOST",
                        user, subscriber.isMutedByHost() ? "muted" : "unmuted",
                        new LiveRoomCallback(room, 1)
                    );
                }
            }
        }
    }
}
