// Stand-in for Agora Chat's io.agora.chat.PushManager (the SDK is not served): the user's push
// settings, kept by the client (the stand-in sends no push).
package io.agora.chat;

import io.agora.exceptions.ChatException;

public class PushManager {
    public enum DisplayStyle { SimpleBanner, MessageSummary }

    private final ChatClient client;
    private volatile DisplayStyle displayStyle = DisplayStyle.SimpleBanner;

    PushManager(ChatClient client) {
        this.client = client;
    }

    public void updatePushDisplayStyle(DisplayStyle style) throws ChatException {
        if (!client.isLoggedIn()) throw new ChatException(201, "User is not logged in");
        displayStyle = style;
    }
}
