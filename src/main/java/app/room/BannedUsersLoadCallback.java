/*
 * Handles the response to a banned-users page request for BannedUsersFragment. On a success status
 * it stores the server's current and last page, replaces the list when page 1 came back or appends
 * otherwise, and notifies the adapter of the exact ranges. It then advances page for the next
 * request. Failures and other statuses show a toast, and every path ends by updating the empty
 * view.
 */
package app.room;

import com.galrirex.app.models.ResponseModels.BannedUsersResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class BannedUsersLoadCallback implements VolleyHelper.OnResponseHelper {
    public final BannedUsersFragment fragment;

    public BannedUsersLoadCallback(BannedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String err) {
        BannedUsersFragment banListFragment = fragment;
        BannedUsersFragment.updateEmptyView(banListFragment);
        Constants.showToastShort(banListFragment.context, err);
    }

    @Override
    public void onSuccess(String response) {
        BannedUsersResponseModel resModel = (BannedUsersResponseModel) JsonParser.parse(BannedUsersResponseModel.class, response);

        BannedUsersFragment banListFragment = fragment;
        // Status 1 means success; any other value is treated as an error, and its message is
        // toasted.
        if (resModel.getStatus() == 1) {
            banListFragment.page = resModel.getPayload().getBanUserList().getCurrentPage();
            banListFragment.lastPage = resModel.getPayload().getBanUserList().getLastPage();

            // A first page means a fresh load, so the old rows are dropped before new ones are
            // added. The removal is announced before clear, while the old size is still known.
            if (banListFragment.page == 1) {
                banListFragment.adapter.notifyRangeRemoved(0, banListFragment.bannedUsers.size());
                banListFragment.bannedUsers.clear();
            }

            int oldSize = banListFragment.bannedUsers.size();
            banListFragment.bannedUsers.addAll(resModel.getPayload().getBanUserList().getBanUsers());
            // Example: with 20 rows held and 10 arriving, rows 20 to 29 are reported as inserted.
            banListFragment.adapter.notifyRangeInserted(oldSize, banListFragment.bannedUsers.size() - oldSize);

            // page now names the next page to request; for example, once page 2 arrives, page
            // becomes 3.
            banListFragment.page++;
        } else {
            Constants.showToastShort(banListFragment.context, resModel.getMsg());
        }

        BannedUsersFragment.updateEmptyView(banListFragment);
    }
}
