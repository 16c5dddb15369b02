/*
 * Handles pull-to-refresh and item clicks for GlobalFeedFragment through its public fields. A
 * refresh resets only currentPage before reloading, and lastPage is later overwritten from the
 * response. A click clears any selected report reason and then toggles the clicked one.
 */
package app.feed;

import app.adapters.OnItemClickListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class GlobalFeedListener implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    public final GlobalFeedFragment fragment;

    public GlobalFeedListener(GlobalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions skip the selection change.
        if (position > -1) {
            if (fragment.adapter != null) {
                int selectedPos = -1;
                for (int i = 0; i < fragment.reportReasons.size(); i++) {
                    if (fragment.reportReasons.get(i).isSelected()) {
                        selectedPos = i;
                        break;
                    }
                }
                if (selectedPos > -1) {
                    fragment.reportReasons.get(selectedPos).setSelected(false);
                    fragment.adapter.notifyItemChanged(selectedPos);
                }
                // The old selection was cleared above, so the clicked reason always ends up
                // selected, even if it was already selected.
                fragment.reportReasons.get(position).setSelected(!fragment.reportReasons.get(position).isSelected());
                fragment.adapter.notifyItemChanged(position);
            }
        } else {
            final int DEFAULT_POSITION = GlobalFeedFragment.DEFAULT_POSITION;

        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes GlobalPostsResponseHandler clear the list and redraw it in full.
        fragment.currentPage = 1;
        fragment.loadGlobalPosts();
    }
}
