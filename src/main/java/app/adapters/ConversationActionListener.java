/*
 * Callbacks through which a conversation list reports a selected or deleted row, giving the
 * position and the conversation.
 */
package app.adapters;

import io.agora.chat.Conversation;

public interface ConversationActionListener {
    void onConversationSelected(int position, Conversation conversation);

    void onConversationDeleted(int position, Conversation conversation);
}
