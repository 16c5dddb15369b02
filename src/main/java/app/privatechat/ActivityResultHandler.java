/*
 * Serves the conversation list fragment as two callbacks. One is an activity-result callback that
 * opens a chat screen from a returned intent. The other is a pull-to-refresh listener that reloads
 * conversations. Both act only through the owner fragment passed in.
 */
package app.privatechat;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ActivityResultHandler implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final ConversationListFragment owner;

    public ActivityResultHandler(ConversationListFragment conversationListFragment) {
        this.owner = conversationListFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        ConversationListFragment conversationListFragment = this.owner;
        // -1 is Activity.RESULT_OK. A cancelled result, or one with no data intent, does nothing.
        // The intent's extras become the new chat fragment's arguments as they are.
        if (result != null && result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                Fragment fragment = new PrivateChatFragment();
                fragment.setArguments(data.getExtras());
                conversationListFragment.host.openFragment(fragment, "CONVERSATION");
            }
        }
    }

    @Override
    public final void onRefresh() {
        this.owner.loadConversations();
    }
}
