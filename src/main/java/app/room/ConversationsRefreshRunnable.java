/*
 * A runnable for PrivateChatFragment whose kind selects the work. Kind 0 asks the fragment to load
 * its conversations. Any other kind rebuilds the adapter's list from
 * AgoraPrivateChatHelper.getConversations and then updates the empty state.
 */
package app.room;

import com.galrirex.app.utils.AgoraPrivateChatHelper;

public final class ConversationsRefreshRunnable implements Runnable {
    public final int kind;
    public final PrivateChatFragment fragment;

    public ConversationsRefreshRunnable(PrivateChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                PrivateChatFragment privateChatFragment = fragment;
                int none = PrivateChatFragment.NONE;

                privateChatFragment.loadConversations();
                break;
            default:
                privateChatFragment = fragment;

                // The removal is announced before clear and the insertion after addAll, so each
                // notice matches the list size at that moment. Example: with 5 old and 7 new
                // items, rows 0 to 4 are removed, then rows 0 to 6 are inserted.
                privateChatFragment.adapter.notifyItemRangeRemoved(0, privateChatFragment.conversations.size());
                privateChatFragment.conversations.clear();
                privateChatFragment.conversations.addAll(AgoraPrivateChatHelper.getConversations());
                privateChatFragment.adapter.notifyItemRangeInserted(0, privateChatFragment.conversations.size());
                privateChatFragment.updateEmptyState();
                break;
        }
    }
}
