/*
 * Handles the friends-list network response for the Friends screen. On success it parses the JSON
 * with Gson, replaces or extends the shared friends list, and tells the adapter the exact range
 * that changed. On failure it only stops the refresh spinner. Both paths end by showing the empty
 * layout only when the list holds no items.
 */
package app.live.callbacks;

import com.galrirex.app.activities.Friends;
import com.galrirex.app.models.ResponseModels.UsersResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;

public final class FriendsResponseListener implements VolleyHelper.OnResponseHelper {
    public final Friends activity;

    public FriendsResponseListener(Friends friends) {
        this.activity = friends;
    }

    @Override
    public final void onFailure(String str) {
        Friends friends = this.activity;
        friends.swipeRefresh.setRefreshing(false);
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the empty view appears only when no
        // friends are loaded.
        friends.emptyLayout.setVisibility(friends.friends.size() > 0 ? 8 : 0);
    }

    @Override
    public final void onSuccess(String str) {
        Friends friends = this.activity;
        friends.swipeRefresh.setRefreshing(false);
        UsersResponseModel usersResponseModel = (UsersResponseModel) new com.google.gson.Gson().fromJson(str, UsersResponseModel.class);
        int status = usersResponseModel.getStatus();
        ArrayList arrayList = friends.friends;
        if (status == 1) {
            friends.page = usersResponseModel.getPayload().getFriends().getCurrentPage();
            friends.pageIndex = usersResponseModel.getPayload().getFriends().getLastPage();
            // Page 1 is a fresh load, so old rows are dropped before appending; any later page is
            // appended to what is already there.
            if (friends.page == 1) {
                friends.adapter.notifyItemRangeRemoved(0, arrayList.size());
                arrayList.clear();
            }
            // Keeping the old size lets the insert notice cover only the new rows. For example, 20
            // existing rows plus 10 received gives an insert at 20 with a count of 10.
            int start = arrayList.size();
            arrayList.addAll(usersResponseModel.getPayload().getFriends().getUserList());
            friends.adapter.notifyItemRangeInserted(start, arrayList.size() - start);
            // After this, page points at the next page to request, while pageIndex holds the last
            // page number the server reported.
            friends.page++;
        } else {
            Constants.showToastShort(friends, usersResponseModel.getMsg());
        }
        friends.emptyLayout.setVisibility(arrayList.size() <= 0 ? 0 : 8);
    }
}
