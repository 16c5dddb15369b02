/*
 * Handles the reply to a followers-list request by updating the Followers screen it was built
 * with. On success it parses the JSON into a response model and, for status 1, merges that page of
 * users into the screen's list and adapter and moves the paging cursor on. Other statuses and
 * failures show a toast instead. Every path closes the progress dialog, stops the swipe-refresh
 * spinner and shows the empty view only when the list has no users.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.activities.Followers;
import com.galrirex.app.models.ResponseModels.UserFollowersResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class FollowersResponseHandler implements VolleyHelper.OnResponseHelper {
    public final Followers followers;
    public final Dialog dialog;

    public FollowersResponseHandler(Followers followers, Dialog dialog) {
        this.followers = followers;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String message) {
        // The dialog may already be closed, so it is dismissed only while showing.
        if (dialog.isShowing()) dialog.dismiss();
        Constants.showToastShort(followers, message);
        followers.swipeRefresh.setRefreshing(false);
        followers.emptyView.setVisibility(followers.users.size()>0? View.GONE: View.VISIBLE);
    }

    @Override
    public final void onSuccess(String response) {
        if (dialog.isShowing()) dialog.dismiss();
        UserFollowersResponseModel model = (UserFollowersResponseModel) JsonParser.fromJson(UserFollowersResponseModel.class, response);

        switch (model.getStatus()) {
            case 1 : {
                // page is set to the server's current page and incremented at the end, so it ends
                // as the next page to ask for; pageIndex holds the last page.
                followers.page = model.getPayload().getFollowers().getCurrentPage();
                followers.pageIndex = model.getPayload().getFollowers().getLastPage();
                int previousSize = followers.users.size();
                // A first page replaces the list. Example: 15 old users and a page-1 reply of 20
                // give a removal of 0..15, then an insertion at 0 of 20, and page becomes 2; a
                // page-3 reply instead appends at 15.
                if (followers.page == 1) {
                    followers.users.clear();
                    followers.adapter.notifyItemRangeRemoved(0, previousSize);
                    previousSize = 0;
                }
                followers.users.addAll(model.getPayload().getFollowers().getUserList());
                followers.adapter.notifyItemRangeInserted(previousSize, followers.users.size() - previousSize);
                followers.page++;
                break;
            }
            default : {
                Constants.showToastShort(followers, model.getMsg());
                break;
            }
        }
        followers.swipeRefresh.setRefreshing(false);
        followers.emptyView.setVisibility(followers.users.size()>0? View.GONE: View.VISIBLE);
    }
}
