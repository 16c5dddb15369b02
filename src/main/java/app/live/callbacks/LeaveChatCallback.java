/*
 * Result callback for the "left the room" chat message sent on room exit. Whether the send
 * succeeds or fails, it leaves the chat room and then clears isMicMuted. It picks the PK chat room
 * while a PK is active and the room's own chat room otherwise.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.utils.AgoraChatHelper;


import io.agora.ValueCallBack;

public final class LeaveChatCallback implements ValueCallBack {
    public final LiveRoomEnterCallback owner;

    public LeaveChatCallback(LiveRoomEnterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int error, String errorMessage) {
        LiveRoom room = this.owner.room;

        AgoraChatHelper.leaveChatRoom(room.isPkActive() ? room.pkChatRoomId :
            room.roomModel.getRoom().getAgoraChatRoomId());
        this.owner.room.isMicMuted = false;
    }

    @Override
    public void onProgress(int local, String progressMessage) {
        ValueCallBack.super.onProgress(local, progressMessage);
    }

    @Override
    public void onSuccess(Object value) {
        // The cast requires the value to be a RoomChatModel; any other type throws
        // ClassCastException.
        RoomChatModel model = (RoomChatModel) value;
        LiveRoomEnterCallback owner = this.owner;
        LiveRoom room = owner.room;
        String roomId = room.isPkActive() ? room.pkChatRoomId :
            room.roomModel.getRoom().getAgoraChatRoomId();
        AgoraChatHelper.leaveChatRoom(roomId);
        owner.room.isMicMuted = false;
    }
}
