/*
 * Reacts to Agora Chat room events for one LiveRoom. Admin, announcement, mute-all, owner and
 * room-destroyed events are only written to the log through Constants.logData. Mute list,
 * whitelist and removal events are ignored, and specification and attribute events pass to the
 * interface's default methods. Member join and exit are the only events that act: when the event
 * belongs to the LiveRoom's own chat room, the member's user info is fetched from the chat client
 * and handed to a LiveRoomJoinCallback or LiveRoomLeftCallback.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import io.agora.ChatRoomChangeListener;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatRoom;

import java.util.List;
import java.util.Map;

/**
 * Listener for Agora Chat room events.
 */
public final class ChatRoomListener implements ChatRoomChangeListener {
    /**
     * The room's chat room id is read from its model on each event, so join and exit events are
     * matched against whatever room the model holds at that moment.
     */
    public final LiveRoom room;

    public ChatRoomListener(LiveRoom room) {
        this.room = room;
    }

    @Override
    public void onMuteListAdded(String s, List<String> list, long l) { }
    @Override
    public void onMuteListRemoved(String s, List<String> list) { }
    @Override
    public void onAdminAdded(String chatRoomId, String admin) {
        Constants.logData("LiveRoom", "chatRoomId => " + chatRoomId + ", admin => " + admin);
    }
    @Override
    public void onAdminRemoved(String chatRoomId, String admin) {
        Constants.logData("LiveRoom", "chatRoomId => " + chatRoomId + ", admin = > " + admin);
    }
    @Override
    public void onAnnouncementChanged(String chatRoomId, String announcement) {
        Constants.logData("LiveRoom", "chatRoomId => " + chatRoomId + ", announcement => " + announcement);
    }
    @Override
    public void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
        Constants.logData("LiveRoom", "chatRoomId => " + chatRoomId + ", isMuted => " + isMuted);
    }
    @Override
    public void onWhiteListAdded(String s, List<String> whitelist) { }
    @Override
    public void onWhiteListRemoved(String s, List<String> whitelist) { }
    @Override
    public void onSpecificationChanged(ChatRoom chatRoom) { ChatRoomChangeListener.super.onSpecificationChanged(chatRoom); }

    @Override
    public void onChatRoomDestroyed(String chatRoomId, String roomName) {
        Constants.logData("LiveRoom", "chatRoomId => " + chatRoomId + ", roomName => " + roomName);
    }

    @Override
    public void onMemberExited(String chatRoomId, String roomName, String participant) {
        Constants.logData("LiveRoom", "chatRoomId => " + chatRoomId + ", roomName => " + roomName + ", participant => " + participant);
        // Events from other chat rooms are only logged; chatRoomId must be non-null because equals
        // is called on it.
        if (chatRoomId.equals(room.roomModel.getRoom().getAgoraChatRoomId())) {
            // The user info lookup takes an array, so the single participant is wrapped in a
            // one-element array, and the exit callback also receives the participant and the room
            // id.
            ChatClient.getInstance().userInfoManager().fetchUserInfoByUserId(new String[]{participant}, new LiveRoomLeftCallback(this, participant, chatRoomId));
        }
    }

    @Override
    public void onMemberJoined(String chatRoomId, String participant) {
        Constants.logData("LiveRoom", "chatRoomId => " + chatRoomId + ", participant => " + participant);
        if (chatRoomId.equals(room.roomModel.getRoom().getAgoraChatRoomId())) {
            // Same room filter as for exits, but the join callback receives only the participant,
            // not the room id.
            ChatClient.getInstance().userInfoManager().fetchUserInfoByUserId(new String[]{participant}, new LiveRoomJoinCallback(this, participant));
        }
    }

    @Override
    public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {
        Constants.logData("LiveRoom", "chatRoomId => " + chatRoomId + ", newOwner => " + newOwner + ", oldOwner => " + oldOwner);
    }

    @Override
    public void onRemovedFromChatRoom(int i, String s, String s1, String s2) { }


    @Override
    public void onAttributesUpdate(String s, Map<String, String> map, String s1) { ChatRoomChangeListener.super.onAttributesUpdate(s, map, s1); }
    @Override
    public void onAttributesRemoved(String s, List<String> list, String s1) { ChatRoomChangeListener.super.onAttributesRemoved(s, list, s1); }
}
