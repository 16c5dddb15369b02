/*
 * Handles the lucky-ID list response for LuckyIdListFragment. It stops the refresh spinner, closes
 * the dialog, merges the page into the fragment's items and updates the empty view.
 */
package app.leaderboard;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.LuckyIdResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class LuckyIdListCallback implements VolleyHelper.OnResponseHelper {
    public final LuckyIdListFragment fragment;
    public final Dialog dialog;

    public LuckyIdListCallback(LuckyIdListFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        fragment.refreshLayout.setRefreshing(false);
        if (dialog.isShowing()) dialog.dismiss();

        LuckyIdResponseModel responseModel = (LuckyIdResponseModel) JsonParser.fromJson(LuckyIdResponseModel.class, response);
        // Status 1 means success. currentPage and lastPage come from the response; page 1 replaces
        // the list, and later pages append after the existing items.
        if (responseModel.getStatus() == 1) {
            fragment.currentPage = responseModel.getPayload().getStoreData().getCurrentPage();
            fragment.lastPage = responseModel.getPayload().getStoreData().getLastPage();

            int prevSize = 0;
            if (fragment.currentPage == 1) {
                fragment.adapter.notifyItemRangeRemoved(0, fragment.items.size());
                fragment.items.clear();
            } else {
                prevSize = fragment.items.size();
            }

            fragment.items.addAll(responseModel.getPayload().getStoreData().getAssetList());
            // Example: with 20 items shown, a page 2 response of 10 items inserts positions 20 to
            // 29, and currentPage becomes 3 for the next request.
            fragment.adapter.notifyItemRangeInserted(prevSize, responseModel.getPayload().getStoreData().getAssetList().size());
            fragment.currentPage++;
        } else {
            fragment.host.showMessage(responseModel.getMsg());
        }

        LuckyIdListFragment.updateEmptyView(fragment);
    }

    @Override
    public void onFailure(String errorMsg) {
        // On failure the list is left as it is; only the spinner, dialog, empty view and message
        // change.
        fragment.refreshLayout.setRefreshing(false);
        if (dialog.isShowing()) dialog.dismiss();

        LuckyIdListFragment.updateEmptyView(fragment);

        fragment.host.showMessage(errorMsg);
    }
}
