/*
 * Handles the server reply when the user leaves a live room and drives the exit sequence. A host
 * in a PK first ends it, and a host outside a PK broadcasts an offline command. Then a "left"
 * message is sent, and its LeaveChatCallback leaves the chat room. The activity finishes with an
 * OK result right after sending, without waiting for that callback.
 */
package app.live.callbacks;


import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;
import app.util.ConversionUtils;

public final class LiveRoomEnterCallback implements VolleyHelper.OnResponseHelper {
    public final LiveRoom room;

    public LiveRoomEnterCallback(LiveRoom room) {
        this.room = room;
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onSuccess(String string) {
        SimpleResponseModel res =
            (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, string);
        LiveRoom liveRoom = this.room;
        String emptySuffix = "";
        if(liveRoom.isHost && liveRoom.isPkActive()) {
            LiveRoom.endPkWithUser(liveRoom, LiveRoom.getLoggedInUser().getId());
        }

        // isMicMuted is set true before the messages go out; LeaveChatCallback sets it back to
        // false when the send completes.
        liveRoom.isMicMuted = true;
        // The host tells the audience it went offline.
        if(liveRoom.isHost && !liveRoom.isPkActive()) {
            String channelName = liveRoom.isPkActive() ? liveRoom.pkRoomId :
                ConversionUtils.appendRoomId(liveRoom.roomModel, new StringBuilder(), emptySuffix);
            String chatRoomId = liveRoom.isPkActive() ? liveRoom.pkChatRoomId :
                liveRoom.roomModel.getRoom().getAgoraChatRoomId();
            AgoraChatHelper.sendCommandMsg(channelName, chatRoomId, "ROOM_COMMAND_HOST_IS_OFFLINE",
                LiveRoom.getLoggedInUser(), "Host is offline", new ChatResultCallback(this, 14));
        }

        // Both ids follow one rule: the PK ids while a PK is active, otherwise the id built by
        // appendRoomId with an empty suffix and the room's own chat room id.
        String channelName = liveRoom.isPkActive() ? liveRoom.pkRoomId :
            ConversionUtils.appendRoomId(liveRoom.roomModel, new StringBuilder(), emptySuffix);
        String chatRoomId = liveRoom.isPkActive() ? liveRoom.pkChatRoomId :
            liveRoom.roomModel.getRoom().getAgoraChatRoomId();
        AgoraChatHelper.sendLeftTextMessage(channelName, chatRoomId, liveRoom.getString(2131951983),
            LiveRoom.getLoggedInUser(), new LeaveChatCallback(this));
        liveRoom.setResult(-1);
        liveRoom.finish();
    }
}
