/*
 * Runs on the main thread after a private chat message is sent. It appends the message to the chat
 * screen's list and tells the adapter about one new row at the old end. Then it re-enables the
 * view that was disabled while sending.
 */
package runnables;

import android.view.View;

import app.privatechat.PrivateChatFragment;
import app.util.registry.MultiRoleHolder;

import io.agora.chat.ChatMessage;

/**
 * Main-thread step after a private chat message was sent (MultiRoleHolder.postMessage): the sent
 * message joins the chat list and the send button, disabled while sending, works again.
 */
public final class MessageRunnable implements Runnable {
    public final MultiRoleHolder holder;
    public final ChatMessage message;
    public final View view;
    public final int variant;

    public MessageRunnable(MultiRoleHolder holder, ChatMessage message, View view, int variant) {
        this.holder = holder;
        this.message = message;
        this.view = view;
        this.variant = variant;
    }

    @Override
    public final void run() {
        // Variant 5 (kind 25) and 6 (kind 26) both hold the chat screen in secondary.
        PrivateChatFragment fragment = (PrivateChatFragment) holder.secondary;
        // Read before add, so it is the index the new message lands at: with 10 messages already
        // listed, it is inserted at 10.
        int position = fragment.messages.size();
        fragment.messages.add(message);
        // With no adapter the list still gains the message; only the change notice is skipped.
        if (fragment.adapter != null) {
            fragment.adapter.notifyItemInserted(position);
        }
        view.setEnabled(true);
    }
}
