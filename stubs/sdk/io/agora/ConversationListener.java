// Stand-in for Agora Chat's io.agora.ConversationListener (the SDK is not served): told when the
// conversation list changes and when the other side has read a whole conversation.
package io.agora;

public interface ConversationListener {
    void onConversationUpdate();

    default void onConversationRead(String from, String to) {
    }
}
