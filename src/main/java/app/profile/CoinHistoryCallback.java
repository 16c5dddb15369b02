/*
 * Handles the reply to the coins-received history request sent by
 * CoinsReceivedFragment.loadHistory and writes straight into that fragment's list, adapter and
 * views. A status of 1 replaces the whole list with the payload's received entries. Any other
 * status, or a failed request, leaves the list as it was. Every path then stops the swipe-refresh
 * spinner and updates the empty-state text from the final list size.
 */
package app.profile;

import app.recycler.FaqAdapterUpdater;

import com.galrirex.app.models.ResponseModels.CoinHistoryResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class CoinHistoryCallback implements VolleyHelper.OnResponseHelper {
    public final CoinsReceivedFragment fragment;

    public CoinHistoryCallback(CoinsReceivedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {
        CoinHistoryResponseModel responseModel = (CoinHistoryResponseModel) JsonHelper.parse(CoinHistoryResponseModel.class, result);
        if (responseModel.getStatus() == 1) {
            CoinsReceivedFragment coinsReceivedFragment = this.fragment;
            FaqAdapterUpdater faqAdapterUpdater = coinsReceivedFragment.adapter;
            // The removal is reported while the old items are still in the list, so the count
            // matches what the adapter showed; after clear() the size would be 0 and no removal
            // would be reported.
            faqAdapterUpdater.notifyItemsRemoved(0, coinsReceivedFragment.items.size());
            coinsReceivedFragment = this.fragment;
            coinsReceivedFragment.items.clear();
            coinsReceivedFragment = this.fragment;
            coinsReceivedFragment.items.addAll(responseModel.getPayload().getCoinReceived());
            coinsReceivedFragment = this.fragment;
            faqAdapterUpdater = coinsReceivedFragment.adapter;
            faqAdapterUpdater.notifyItemsInserted(0, coinsReceivedFragment.items.size());
        }
        this.fragment.swipeRefresh.setRefreshing(false);
        // View.GONE is 8 and View.VISIBLE is 0, so the empty text appears only when the list has
        // no items, for example after a first load that returned nothing.
        this.fragment.emptyView.setVisibility(this.fragment.items.size() > 0 ? 8 : 0);
    }

    @Override
    public final void onFailure(String error) {
        CoinsReceivedFragment coinsReceivedFragment = this.fragment;
        coinsReceivedFragment.swipeRefresh.setRefreshing(false);
        coinsReceivedFragment = this.fragment;
        coinsReceivedFragment.emptyView.setVisibility(coinsReceivedFragment.items.size() > 0 ? 8 : 0);
    }
}
