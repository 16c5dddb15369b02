/*
 * Deferred work for ConversationListFragment, posted to the main looper. Kind 0 calls
 * loadConversations again, and any other kind replaces the displayed list with the helper's
 * current conversations.
 */
package app.privatechat;

import com.galrirex.app.utils.AgoraPrivateChatHelper;

public final class ConversationRefreshRunnable implements Runnable {
    public final int kind;
    public final ConversationListFragment owner;

    public ConversationRefreshRunnable(ConversationListFragment conversationListFragment, int kind) {
        this.kind = kind;
        this.owner = conversationListFragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ConversationListFragment conversationListFragment = this.owner;
        switch (i) {
            case 0:
                conversationListFragment.loadConversations();
                return;
            default:
                // The removal is notified before clear, while the old size is still known, and the
                // insert after addAll with the new size; for example, 5 rows removed, then 7
                // inserted. Swapping the order would report a removed range of zero.
                conversationListFragment.adapter.notifyItemRangeRemoved(0, conversationListFragment.conversations.size());
                conversationListFragment.conversations.clear();
                conversationListFragment.conversations.addAll(AgoraPrivateChatHelper.getConversations());
                conversationListFragment.adapter.notifyItemRangeInserted(0, conversationListFragment.conversations.size());
                conversationListFragment.updateEmptyState();
                return;
        }
    }
}
