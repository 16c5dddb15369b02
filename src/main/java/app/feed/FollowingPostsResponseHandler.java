/*
 * Applies the result of a following-feed page request to the fragment's list. Both callbacks stop
 * the refresh spinner and show the empty view only while posts is empty. A success with status 1
 * replaces the list when the server returns page 1 and appends to it for later pages.
 */
package app.feed;

import android.view.View;

import com.google.gson.Gson;
import com.galrirex.app.models.ResponseModels.PostsResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class FollowingPostsResponseHandler implements VolleyHelper.OnResponseHelper {

    public final FollowingPostsFragment fragment;

    public FollowingPostsResponseHandler(FollowingPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String message) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.emptyView.setVisibility(fragment.posts.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccess(String response) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        PostsResponseModel model = (PostsResponseModel) new Gson().fromJson(response, PostsResponseModel.class);
        if (model.getStatus() == 1) {
            // Example: the server reports current page 1 and last page 3, so the list is cleared,
            // page 1 is appended and currentPage ends at 2.
            fragment.currentPage = model.getPayload().getPosts().getCurrentPage();
            fragment.lastPage = model.getPayload().getPosts().getLastPage();

            if (fragment.currentPage == 1) {
                // Removal is reported with the old size before clearing, so the adapter drops
                // exactly the rows it showed.
                fragment.adapter.notifyItemRangeRemoved(0, fragment.posts.size());
                fragment.posts.clear();
            }
            // The size is taken before addAll so the insert range starts at the first new row.
            int oldSize = fragment.posts.size();
            fragment.posts.addAll(model.getPayload().getPosts().getPostsList());
            fragment.adapter.notifyItemRangeInserted(oldSize, model.getPayload().getPosts().getPostsList().size());
            fragment.currentPage++;
        }
        // Also runs for statuses other than 1, which leave the list unchanged.
        fragment.emptyView.setVisibility(fragment.posts.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
