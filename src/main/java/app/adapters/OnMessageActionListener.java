/*
 * Receives a chat row's index and its message when that row is acted on.
 */
package app.adapters;

import io.agora.chat.ChatMessage;

public interface OnMessageActionListener {
    void onMessageAction(int index, ChatMessage message);
}
