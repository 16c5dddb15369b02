// Stand-in for Agora Chat's io.agora.chat.ChatRoom (the SDK is not served): a chat room this client
// joined (ChatRoomManager.joinChatRoom).
package io.agora.chat;

public class ChatRoom {
    private final String id;

    ChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
