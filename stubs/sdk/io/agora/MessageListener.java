// Stand-in for Agora Chat's io.agora.MessageListener (the SDK is not served). The chat stand-in
// (io.agora.chat.ChatManager) calls these on its worker thread when messages, command messages,
// read and delivery receipts arrive. Only the members the app overrides.
package io.agora;

import io.agora.chat.ChatMessage;

import java.util.List;

public interface MessageListener {
    void onMessageReceived(List<ChatMessage> messages);

    default void onCmdMessageReceived(List<ChatMessage> messages) {
    }

    default void onMessageRead(List<ChatMessage> messages) {
    }

    default void onMessageDelivered(List<ChatMessage> messages) {
    }

    default void onMessageRecalled(List<ChatMessage> messages) {
    }

    default void onMessageChanged(ChatMessage message, Object change) {
    }

    default void onReadAckForGroupMessageUpdated() {
    }

    default void onGroupMessageRead(List<?> acks) {
    }

    default void onReactionChanged(List<?> reactions) {
    }

    default void onMessageContentChanged(ChatMessage message, String operatorId, long operationTime) {
    }
}
