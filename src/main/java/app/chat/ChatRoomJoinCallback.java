/*
 * Agora chat callback for joining a room. Success sets LiveRoom.isAgoraJoined and logs the room id
 * together with fromHost; failure only logs the code and the message.
 */
package app.chat;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import io.agora.ValueCallBack;
import io.agora.chat.ChatRoom;

/**
 * Result of joining the PK chat room (PkRoomSetupTask): on success the room counts as joined to
 * chat, so seat and admin commands go out; fromHost tells whether the host started the join.
 */
public final class ChatRoomJoinCallback implements ValueCallBack<ChatRoom> {
    public final LiveRoom room;
    public final boolean fromHost;

    public ChatRoomJoinCallback(LiveRoom room, boolean fromHost) {
        this.room = room;
        this.fromHost = fromHost;
    }

    @Override
    public void onSuccess(ChatRoom chatRoom) {
        // The flag is only ever set to true here.
        room.isAgoraJoined = true;
        Constants.logData("LiveRoomPK", "PK chat room joined: " + chatRoom.getId() + ", fromHost => " + fromHost);
    }

    @Override
    public void onError(int code, String error) {
        // isAgoraJoined is left as it was, so a failed join never marks the room as joined.
        Constants.logData("LiveRoomPK", "PK chat room join failed: " + code + " " + error);
    }
}
