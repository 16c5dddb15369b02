/*
 * Handles pull-to-refresh and item clicks for the following feed by reading and writing the
 * fragment's public fields. A refresh sends paging back to page 1 and reloads. A click clears
 * whichever report reason is selected and then toggles the clicked one.
 */
package app.feed;

import app.adapters.OnItemClickListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FollowingFeedListener implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    public final FollowingPostsFragment fragment;

    public FollowingFeedListener(FollowingPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions, such as -1 for a row with no adapter position, skip the selection
        // change entirely.
        if (position > -1) {
            if (fragment.adapter != null) {
                int selectedPos = -1;
                // Stops at the first selected reason found, so only that one is cleared below.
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
                // Any selected entry was cleared above, so this toggle always leaves the clicked
                // reason selected, even when it was the one already selected.
                fragment.reportReasons.get(position).setSelected(!fragment.reportReasons.get(position).isSelected());
                fragment.adapter.notifyItemChanged(position);
            }
        } else {
            final int DEFAULT_POSITION = FollowingPostsFragment.DEFAULT_POSITION;

        }
    }

    @Override
    public void onRefresh() {
        // Setting currentPage to 1 makes the next request fetch page 1, which the response handler
        // treats as a fresh list and clears.
        fragment.currentPage = 1;
        fragment.lastPage = 1;
        fragment.loadFollowingPosts();
    }
}
