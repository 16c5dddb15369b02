/*
 * Fills the banned-users list of a BannedUser screen from one page of a paged response. On success
 * it copies the current and last page onto the activity. It then replaces the list when page 1
 * arrives or appends to it otherwise, and advances the page counter for the next request. Success,
 * non-1 status and failure all end with BannedUser.onDataLoaded.
 */
package app.live.callbacks;

import com.galrirex.app.activities.BannedUser;
import com.galrirex.app.models.ResponseModels.BannedUsersResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class BannedUsersResponseListener implements VolleyHelper.OnResponseHelper {
    public final BannedUser activity;

    public BannedUsersResponseListener(final BannedUser activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        final BannedUsersResponseModel responseModel = (BannedUsersResponseModel) JsonParser.fromJson(BannedUsersResponseModel.class, response);
        if (responseModel.getStatus() == 1) {
            this.activity.page = responseModel.getPayload().getBanUserList().getCurrentPage();
            this.activity.maxPage = responseModel.getPayload().getBanUserList().getLastPage();

            // Page 1 means a fresh load: the adapter is told the old rows are removed before the
            // list is cleared, so its positions match the emptied list.
            if (this.activity.page == 1) {
                int size = this.activity.users.size();
                this.activity.adapter.notifyItemRangeRemoved(0, size);
                this.activity.users.clear();
            }
            int size = this.activity.users.size();
            this.activity.users.addAll(responseModel.getPayload().getBanUserList().getBanUsers());
            // The inserted range starts at the old size and spans the rows added; for example, 20
            // existing rows plus a page of 10 notifies 10 items from position 20.
            this.activity.adapter.notifyItemRangeInserted(size, this.activity.users.size() - size);
            // After this, page is one past the server's current page, which is the next page to
            // request, while maxPage keeps the last page for comparison.
            this.activity.page++;
        } else {
            Constants.showToastShort(this.activity, responseModel.getMsg());
        }
        BannedUser.onDataLoaded(this.activity);
    }

    @Override
    public final void onFailure(String message) {
        BannedUser.onDataLoaded(this.activity);
        Constants.showToastShort(this.activity, message);
    }
}
