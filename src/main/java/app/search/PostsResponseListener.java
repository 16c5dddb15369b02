/*
 * Appends one page of post search results to PostsFragment and updates its page counters, spinner
 * and empty view.
 */
package app.search;

import android.view.View;

import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.PostsResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class PostsResponseListener implements VolleyHelper.OnResponseHelper {

    public final PostsFragment owner;

    public PostsResponseListener(PostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        PostsResponseModel postsResponseModel = (PostsResponseModel) JsonParser.parse(PostsResponseModel.class, response);
        if (postsResponseModel.getStatus() == 1) {
            owner.page = postsResponseModel.getPayload().getResult().getCurrentPage();
            owner.lastPage = postsResponseModel.getPayload().getResult().getLastPage();
            // Page 1 replaces the list: the removal is announced with the old size, and then items
            // are cleared.
            if (owner.page == 1) {
                owner.adapter.notifyItemRangeRemoved(0, owner.items.size());
                owner.items.clear();
            }
            int start = owner.items.size();
            owner.items.addAll(postsResponseModel.getPayload().getResult().getPostsList());
            int end = owner.items.size();
            owner.adapter.notifyItemRangeInserted(start, end - start);
            // Moves to the next page number; for example, server page 2 leaves page at 3.
            owner.page++;
        }
        owner.refreshLayout.setRefreshing(false);
        owner.emptyView.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(String error) {
        // On failure the existing rows stay; only the spinner stops and the empty view is updated.
        owner.refreshLayout.setRefreshing(false);
        owner.emptyView.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
