/*
 * Applies a friends-page response to FriendsFragment. Both callbacks stop the spinner, dismiss the
 * progress dialog if it is showing and show the empty view only while friends is empty. A success
 * with status 1 replaces the list on page 1 or appends later pages, then advances currentPage. Any
 * other status shows the server message through the host.
 */
package app.feed;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.models.ResponseModels.UsersResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class FriendsResponseHandler implements VolleyHelper.OnResponseHelper {

    public final FriendsFragment fragment;
    public final Dialog dialog;

    public FriendsResponseHandler(FriendsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(String message) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        // loadFriends skips showing the dialog during a refresh, so it may never have been shown.
        if (dialog.isShowing())
            dialog.dismiss();
        fragment.emptyView.setVisibility(fragment.friends.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccess(String response) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (dialog.isShowing())
            dialog.dismiss();

        // The raw JSON is turned into a UsersResponseModel by JsonHelper.
        UsersResponseModel usersResponseModel = (UsersResponseModel) JsonHelper.parse(UsersResponseModel.class, response);

        if (usersResponseModel.getStatus() == 1) {
            fragment.currentPage = usersResponseModel.getPayload().getFriends().getCurrentPage();
            fragment.lastPage = usersResponseModel.getPayload().getFriends().getLastPage();
            // Example: with 20 rows shown and page 1 returning 10 users, 20 removals are reported,
            // then 10 inserts at 0, and currentPage becomes 2.
            if (fragment.currentPage == 1) {
                fragment.adapter.notifyItemRangeRemoved(0, fragment.friends.size());
                fragment.friends.clear();
            }
            // Taken before addAll so the insert range starts at the first new row.
            int insertStart = fragment.friends.size();
            fragment.friends.addAll(usersResponseModel.getPayload().getFriends().getUserList());
            fragment.adapter.notifyItemRangeInserted(insertStart, usersResponseModel.getPayload().getFriends().getUserList().size());
            fragment.currentPage++;

        } else {
            // On a non-1 status the list and paging fields are left unchanged.
            fragment.hostCallbacks.showMessage(usersResponseModel.getMsg());
        }
        fragment.emptyView.setVisibility(fragment.friends.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
