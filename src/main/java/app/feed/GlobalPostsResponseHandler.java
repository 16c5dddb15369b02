/*
 * Applies a global-feed page response to GlobalFeedFragment. Both callbacks stop the spinner and
 * show the empty view only while posts is empty. Status 1 copies the paging values, clears the
 * list for page 1 and appends the new posts.
 */
package app.feed;

import android.view.View;

import com.google.gson.Gson;
import com.galrirex.app.models.ResponseModels.PostsResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class GlobalPostsResponseHandler implements VolleyHelper.OnResponseHelper {

    public final GlobalFeedFragment fragment;

    public GlobalPostsResponseHandler(GlobalFeedFragment fragment) {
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
            fragment.currentPage = model.getPayload().getPosts().getCurrentPage();
            fragment.lastPage = model.getPayload().getPosts().getLastPage();

            // After the clear on page 1, oldSize is 0.
            if (fragment.currentPage == 1)
                fragment.posts.clear();
            int oldSize = fragment.posts.size();
            fragment.posts.addAll(model.getPayload().getPosts().getPostsList());
            // Page 1 redraws the whole list because rows were removed and added in one step; later
            // pages report only the inserted range.
            if (fragment.currentPage == 1)
                fragment.adapter.notifyDataSetChanged();
            else
                fragment.adapter.notifyItemRangeInserted(oldSize, model.getPayload().getPosts().getPostsList().size());
            // Moves on to the next page for the scroll listener's following load.
            fragment.currentPage++;
        }

        fragment.emptyView.setVisibility(fragment.posts.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
