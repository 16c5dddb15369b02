/*
 * Receives the friends-list reply for SelectFriend and updates that activity's shared state: the
 * refresh spinner, the page counters, the friends list with its adapter, and the empty view. On
 * status 1, page 1 replaces the list and later pages are appended. Adapter range notifications
 * match the exact rows changed.
 */
package app.live.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.galrirex.app.activities.SelectFriend;
import com.galrirex.app.models.ResponseModels.FriendsResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class FriendsResponseHelper implements VolleyHelper.OnResponseHelper {

    public final SelectFriend activity;

    public FriendsResponseHelper(SelectFriend activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        activity.refreshLayout.setRefreshing(false);
        FriendsResponseModel responseModel = (FriendsResponseModel) new Gson().fromJson(response, FriendsResponseModel.class);
        // Any other status leaves the list as it is, and only the empty view is updated below.
        if (responseModel.getStatus() == 1) {
            activity.page = responseModel.getPayload().getUsers().getCurrentPage();
            activity.loadedPage = responseModel.getPayload().getUsers().getLastPage();

            // Page 1 means a fresh load, so the old rows are reported as removed before clearing,
            // while their count is still known.
            if (activity.page == 1) {
                activity.adapter.notifyItemRangeRemoved(0, activity.friends.size());
                activity.friends.clear();
            }
            int start = activity.friends.size();
            activity.friends.addAll(responseModel.getPayload().getUsers().getUsersList());

            // For example, 10 existing rows plus 5 new ones give start 10 and a count of 5.
            activity.adapter.notifyItemRangeInserted(start, activity.friends.size() - start);
            // Moves page past the one just received, for example current page 2 becomes 3.
            activity.page++;
        }
        activity.emptyView.setVisibility(activity.friends.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onFailure(String msg) {
        activity.refreshLayout.setRefreshing(false);
        activity.emptyView.setVisibility(activity.friends.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
