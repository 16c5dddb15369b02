/*
 * Binding for the conversation list that stores each view once and gives two of them a second
 * name, so the field names either user reads reach the same objects.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of layout conversation_list (the private conversations list): the root, which is also the
 * pull-to-refresh layout, the new-chat button (action), the empty text (emptyView) and the list.
 * root/rootView and list/recyclerView are the same views under the names the two users read;
 * variant records which user built it (1: app.room.PrivateChatFragment, 0: ConversationListFragment).
 */
public final class ConversationListBinding {
    public final SwipeRefreshLayout root;
    public final SwipeRefreshLayout rootView;
    public final FloatingActionButton action;
    public final TextView emptyView;
    public final RecyclerView list;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final int variant;

    public ConversationListBinding(SwipeRefreshLayout root, FloatingActionButton action, TextView emptyView,
                                   RecyclerView list, SwipeRefreshLayout refreshLayout, int variant) {
        // root and rootView are the same reference, as are list and recyclerView below.
        // refreshLayout is stored on its own, apart from root, even if the caller passes the same
        // view.
        this.root = root;
        this.rootView = root;
        this.action = action;
        this.emptyView = emptyView;
        this.list = list;
        this.recyclerView = list;
        this.refreshLayout = refreshLayout;
        // variant is only stored; nothing here branches on it.
        this.variant = variant;
    }

    /**
     * Returns the swipe-refresh root, which is also rootView.
     */
    public View getRoot() {
        return root;
    }
}
