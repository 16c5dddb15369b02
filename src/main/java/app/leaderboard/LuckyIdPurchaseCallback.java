/*
 * Handles the result of leasing a lucky ID from LuckyIdLeaseFragment. On success it refreshes
 * profile data, hides the view it was given and marks the model purchased with the lease at
 * position. It then updates the lease rows and broadcasts LUCKY_ID_PURCHASED so
 * LuckyIdListFragment can react. The server message is shown whether or not the status is success.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrirex.app.models.LuckyIdItemModel;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class LuckyIdPurchaseCallback implements VolleyHelper.OnResponseHelper {
    public final LuckyIdLeaseFragment fragment;
    public final Dialog dialog;
    public final View view;
    /**
     * Index into the model's lease details list. It must be valid there, or the get call throws.
     */
    public final int position;

    public LuckyIdPurchaseCallback(LuckyIdLeaseFragment fragment,
                                   Dialog dialog, View view, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        if (dialog.isShowing()) dialog.dismiss();
        SimpleResponseModel responseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, response);
        if (responseModel.getStatus() == 1) {
            Constants.getProfileData(fragment.context);
            view.setVisibility(View.GONE);
            fragment.model.setPurchased(1);
            fragment.model.setPurchasedLeaseId(
                    fragment.model.getLeaseDetailsList().get(position).getId());

            // Only details whose id equals the purchased lease id end up selected; every other
            // detail is cleared.
            for (LuckyIdItemModel.LeaseDetails details : fragment.model.getLeaseDetailsList()) {
                details.setSelected(fragment.model.getPurchasedLeaseId() == details.getId());
            }

            // Refreshes rows across the size of the fragment's leaseDetailsList.
            fragment.adapter.notifyItemRangeChanged(0, fragment.leaseDetailsList.size());
            Constants.getProfileData(fragment.context);
            LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("LUCKY_ID_PURCHASED"));
        }
        fragment.listener.showMessage(responseModel.getMsg());
    }

    @Override
    public void onFailure(String errorMsg) {
        if (dialog.isShowing()) dialog.dismiss();
        fragment.listener.showMessage(errorMsg);
    }
}
