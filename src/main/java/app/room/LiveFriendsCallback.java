/*
 * Handles a page of the live-friends list for LiveFriendsFragment. Status 1 stores the paging
 * values and appends or replaces the friends, and any other status shows the server message as a
 * short toast. Both of these paths, and a failure, end with finishRefresh.
 */
package app.room;

import com.galrirex.app.models.ResponseModels.LiveFriendsResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class LiveFriendsCallback implements VolleyHelper.OnResponseHelper {
    public final LiveFriendsFragment fragment;

    public LiveFriendsCallback(LiveFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String message) {
        LiveFriendsFragment.finishRefresh(fragment);
    }

    @Override
    public void onSuccess(String message) {
        LiveFriendsResponseModel responseModel = JsonParser.parse(LiveFriendsResponseModel.class, message);
        switch (responseModel.getStatus()) {
            case 1: {
                fragment.page = responseModel.getPayload().getLiveFriends().getCurrentPage();
                fragment.startPage = responseModel.getPayload().getLiveFriends().getLastPage();
                int itemCount = fragment.friends.size();
                // Page 1 means a fresh list: old rows are announced removed, the list is cleared
                // and the insert start reset. For example, with 10 rows, page 1 with 4 friends
                // inserts at 0 with count 4, while page 2 with 5 friends inserts at 10 with count
                // 5.
                if (fragment.page == 1) {
                    fragment.friendsAdapter.notifyItemRangeRemoved(0, fragment.friends.size());
                    fragment.friends.clear();
                    itemCount = 0;
                }

                fragment.friends.addAll(responseModel.getPayload().getLiveFriends().getLiveFriends());
                fragment.friendsAdapter.notifyItemRangeInserted(itemCount, (fragment.friends.size() - itemCount));
                // Advanced after the insert, so the stored value is the page number after the one
                // just shown.
                fragment.page++;
                break;
            }
            default:
                Constants.showToastShort(fragment.context, responseModel.getMsg());
                break;
        }
        LiveFriendsFragment.finishRefresh(fragment);
    }
}
