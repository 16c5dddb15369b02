// Stand-in for Agora Chat's io.agora.ChatRoomChangeListener (the SDK is not served). The chat
// stand-in calls onMemberJoined, onMemberExited and onAttributesUpdate for the rooms this client has
// joined; the other events have no source here. Only the members the app overrides.
package io.agora;

import io.agora.chat.ChatRoom;

import java.util.List;
import java.util.Map;

public interface ChatRoomChangeListener {
    default void onChatRoomDestroyed(String roomId, String roomName) {
    }

    default void onMemberJoined(String roomId, String participant) {
    }

    default void onMemberExited(String roomId, String roomName, String participant) {
    }

    default void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
    }

    default void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {
    }

    default void onMuteListRemoved(String chatRoomId, List<String> mutes) {
    }

    default void onWhiteListAdded(String chatRoomId, List<String> whitelist) {
    }

    default void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {
    }

    default void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
    }

    default void onAdminAdded(String chatRoomId, String admin) {
    }

    default void onAdminRemoved(String chatRoomId, String admin) {
    }

    default void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {
    }

    default void onAnnouncementChanged(String chatRoomId, String announcement) {
    }

    default void onSpecificationChanged(ChatRoom chatRoom) {
    }

    default void onAttributesUpdate(String chatRoomId, Map<String, String> attributeMap, String from) {
    }

    default void onAttributesRemoved(String chatRoomId, List<String> keyList, String from) {
    }
}
