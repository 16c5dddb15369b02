/*
 * Handles the reply to the coins-spent history request sent by CoinsSpentFragment.loadHistory.
 * Both paths first close the progress dialog that loadHistory made, then stop the swipe spinner
 * and toggle the empty-state text from the list size. A status of 1 replaces the fragment's list
 * with the payload's spent entries and tells the adapter about the removal and insertion. Any
 * other status, or a failure, leaves the list unchanged.
 */
package app.profile;

import app.recycler.FaqAdapterUpdater;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.CoinHistoryResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class SpentHistoryCallback implements VolleyHelper.OnResponseHelper {
    public final Dialog dialog;
    public final CoinsSpentFragment fragment;

    public SpentHistoryCallback(CoinsSpentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(String result) {
        // loadHistory skips show() when the swipe spinner or the host is already loading, so the
        // dialog is dismissed only if it was actually shown.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        CoinHistoryResponseModel responseModel = (CoinHistoryResponseModel) JsonHelper.parse(CoinHistoryResponseModel.class, result);
        if (responseModel.getStatus() == 1) {
            CoinsSpentFragment coinsSpentFragment = this.fragment;
            FaqAdapterUpdater faqAdapterUpdater = coinsSpentFragment.adapter;
            // The removal must be reported before clear(), while size() still counts the old
            // entries; reporting it afterwards would announce 0 removals.
            faqAdapterUpdater.notifyItemsRemoved(0, coinsSpentFragment.items.size());
            coinsSpentFragment = this.fragment;
            coinsSpentFragment.items.clear();
            coinsSpentFragment = this.fragment;
            coinsSpentFragment.items.addAll(responseModel.getPayload().getCoinSpent());
            coinsSpentFragment = this.fragment;
            faqAdapterUpdater = coinsSpentFragment.adapter;
            faqAdapterUpdater.notifyItemsInserted(0, coinsSpentFragment.items.size());
        }
        this.fragment.swipeRefresh.setRefreshing(false);
        // 8 is View.GONE and 0 is View.VISIBLE, so the empty text shows only when no entries
        // remain.
        this.fragment.emptyView.setVisibility(this.fragment.items.size() > 0 ? 8 : 0);
    }

    @Override
    public final void onFailure(String error) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        CoinsSpentFragment coinsSpentFragment = this.fragment;
        coinsSpentFragment.swipeRefresh.setRefreshing(false);
        coinsSpentFragment = this.fragment;
        coinsSpentFragment.emptyView.setVisibility(coinsSpentFragment.items.size() > 0 ? 8 : 0);
    }
}
