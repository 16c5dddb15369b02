package app.privatechat;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * One instance serves as the launcher result callback, and another as the refresh layout's
 * listener in ConversationListFragment.
 */
public final class ActivityResultHandler implements d.b_2, L0.j_2 {
    public final ConversationListFragment owner;

    public ActivityResultHandler(ConversationListFragment conversationListFragment) {
        this.owner = conversationListFragment;
    }

    @Override
    public final void b(Object obj) {
        d.a_2 result = (d.a_2) obj;
        ConversationListFragment conversationListFragment = this.owner;
        // A chat opens only for a value of -1 with non-null data; the returned extras become the
        // chat fragment's arguments.
        if (result != null && result.a == -1) {
            Intent data = result.b;
            if (data != null) {
                Fragment fragment = new PrivateChatFragment();
                fragment.setArguments(data.getExtras());
                conversationListFragment.host.openFragment(fragment, "CONVERSATION");
            }
        }
    }

    /**
     * Reloads the conversation list.
     */
    @Override
    public final void l() {
        this.owner.loadConversations();
    }
}
