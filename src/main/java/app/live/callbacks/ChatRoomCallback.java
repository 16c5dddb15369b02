/*
 * Chat-room callback that leaves a chat room whether the request it observes succeeds or fails.
 * While a PK is active the room left is the PK chat room; otherwise it is the live room's own chat
 * room.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.utils.AgoraChatHelper;

import io.agora.ValueCallBack;

public final class ChatRoomCallback implements ValueCallBack {
    public final LiveRoom room;

    public ChatRoomCallback(LiveRoom liveRoom) {
        this.room = liveRoom;
    }

    @Override
    public final void onError(int i, String str) {
        int i2 = LiveRoom.defaultSeatIndex;
        AgoraChatHelper.leaveChatRoom(this.room.isPkActive() ? this.room.pkChatRoomId : this.room.roomModel.getRoom().getAgoraChatRoomId());
    }

    @Override
    public final void onProgress(int i, String str) {
        // Progress is handed unchanged to the interface's default implementation.
        ValueCallBack.super.onProgress(i, str);
    }

    @Override
    public final void onSuccess(Object obj) {
        RoomChatModel roomChatModel = (RoomChatModel) obj;
        int i = LiveRoom.defaultSeatIndex;
        AgoraChatHelper.leaveChatRoom(this.room.isPkActive() ? this.room.pkChatRoomId : this.room.roomModel.getRoom().getAgoraChatRoomId());
    }
}
