/*
 * Handles the reply to a followings-list request against the Followings screen it was built with.
 * A status-1 reply is parsed and its users page is merged into the screen's list, with matching
 * adapter notifications and an advanced page counter. Any other status, or a transport failure,
 * shows a toast. In every case the progress dialog is closed, swipe-refresh stops and the empty
 * view is toggled from the resulting list size.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.activities.Followings;
import com.galrirex.app.models.ResponseModels.UserFollowingResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class FollowingsResponseHandler implements VolleyHelper.OnResponseHelper {
    public final Followings followings;
    public final Dialog dialog;

    public FollowingsResponseHandler(Followings followings, Dialog progressDialog) {
        super();
        this.followings = followings;
        this.dialog = progressDialog;
    }

    @Override
    public final void onFailure(String message) {
        if (dialog.isShowing()) dialog.dismiss();
        Constants.showToastShort(followings, message);
        followings.swipeRefresh.setRefreshing(false);
        followings.emptyView.setVisibility(followings.users.size()>0? View.GONE: View.VISIBLE);
    }

    @Override
    public final void onSuccess(String response) {
        if (dialog.isShowing()) dialog.dismiss();
        UserFollowingResponseModel model = (UserFollowingResponseModel) JsonParser.fromJson(UserFollowingResponseModel.class, response);
        switch (model.getStatus()) {
            case 1 : {
                // After the increment below, page names the next page to load, while pageIndex
                // keeps the server's last page so the screen can tell when to stop.
                followings.page = model.getPayload().getFollowings().getCurrentPage();
                followings.pageIndex = model.getPayload().getFollowings().getLastPage();
                int previousSize = followings.users.size();
                // Page 1 means a fresh load: the old rows are removed from the adapter first and
                // previousSize is zeroed so the insertion starts at index 0 rather than after the
                // discarded items.
                if (followings.page == 1) {
                    followings.users.clear();
                    followings.adapter.notifyItemRangeRemoved(0, previousSize);
                    previousSize = 0;
                }
                followings.users.addAll(model.getPayload().getFollowings().getUserList());
                // Insertion covers only the newly added range, e.g. 10 existing users plus 10 from
                // page 2 notify an insert at 10 with count 10.
                followings.adapter.notifyItemRangeInserted(previousSize, followings.users.size() - previousSize);
                followings.page++;
                break;
            }
            default : {
                Constants.showToastShort(followings, model.getMsg());
                break;
            }
        }
        followings.swipeRefresh.setRefreshing(false);
        followings.emptyView.setVisibility(followings.users.size()>0? View.GONE: View.VISIBLE);
    }
}
