/*
 * Handles the garage list response for GarageFragment and closes the progress dialog that
 * loadGarageList may have shown. On success with status 1, it stores the page bounds, replaces the
 * list for page 1 or appends later pages, notifies the adapter of the changed ranges and advances
 * currentPage. Any other status shows the server's message. Both outcomes stop the swipe spinner
 * and refresh the empty view.
 */
package app.leaderboard;

import android.app.Dialog;

import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.GarageResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class GarageListResponseHelper implements VolleyHelper.OnResponseHelper {
    public final GarageFragment fragment;
    public final Dialog progressDialog;

    public GarageListResponseHelper(GarageFragment fragment, Dialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onFailure(String message) {
        this.fragment.refreshLayout.setRefreshing(false);
        // The dialog may never have been shown, because loadGarageList skips it while other
        // progress is visible.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        GarageFragment.updateEmptyView(this.fragment);
        this.fragment.host.showMessage(message);
    }

    @Override
    public final void onSuccess(String jsonResponseString) {
        this.fragment.refreshLayout.setRefreshing(false);
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        GarageResponseModel response = (GarageResponseModel) JsonParser.fromJson(GarageResponseModel.class, jsonResponseString);
        if (response.getStatus() == 1) {
            // The page comes from the server, so the next request continues from whatever page the
            // server reports rather than the one that was asked for.
            this.fragment.currentPage = response.getPayload().getStoreData().getCurrentPage();
            this.fragment.lastPage = response.getPayload().getStoreData().getLastPage();
            // Page 1 replaces the list, so new rows start at 0. Later pages start at size.
            // With 10 items and a 10-item page, the adapter gets (10, 10).
            int startIndex = this.fragment.currentPage == 1 ? 0 : this.fragment.items.size();
            if (this.fragment.currentPage == 1) {
                // Removal is reported before clearing, while the old size is still known; for
                // example 20 old rows gives notifyItemRangeRemoved(0, 20).
                this.fragment.adapter.notifyItemRangeRemoved(0, this.fragment.items.size());
                this.fragment.items.clear();
            }
            this.fragment.items.addAll(response.getPayload().getStoreData().getAssetList());
            this.fragment.adapter.notifyItemRangeInserted(startIndex, response.getPayload().getStoreData().getAssetList().size());
            // Advanced after use so the next loadGarageList asks for the following page; for
            // example server page 2 leaves currentPage at 3.
            this.fragment.currentPage++;
        } else {
            this.fragment.host.showMessage(response.getMsg());
        }
        GarageFragment.updateEmptyView(this.fragment);
    }
}
