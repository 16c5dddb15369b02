/*
 * Removes one deleted conversation's row by its position, using kind to choose the fragment class
 * it casts to.
 */
package app.room;

import app.privatechat.ConversationListFragment;

/**
 * A conversation was deleted on the chat server (ChatCallback): on the UI thread its row leaves
 * the list it was deleted from, kind 3 the room's chat list (PrivateChatFragment), kind 4 the
 * conversation list (ConversationListFragment).
 */
public final class ChatCallbackRunnable implements Runnable {
    public final ChatCallback callback;
    public final int position;
    public final int kind;

    public ChatCallbackRunnable(ChatCallback callback, int position, int kind) {
        this.callback = callback;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 3 takes the ConversationListFragment branch.
        if (kind == 3) {
            PrivateChatFragment fragment = (PrivateChatFragment) callback.fragment;
            // The position may no longer fit the list, so an index outside it, such as 5 in a list
            // of 5, returns without touching anything instead of throwing.
            if (position < 0 || position >= fragment.conversations.size()) return;
            // The row leaves the data before notifyItemRemoved, so the adapter's count already
            // matches when the list reacts.
            fragment.conversations.remove(position);
            fragment.adapter.notifyItemRemoved(position);
        } else {
            ConversationListFragment fragment = (ConversationListFragment) callback.fragment;
            if (position < 0 || position >= fragment.conversations.size()) return;
            fragment.conversations.remove(position);
            fragment.adapter.notifyItemRemoved(position);
        }
    }
}
