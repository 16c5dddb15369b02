/*
 * Takes a banner list response and swaps it into the profile fragment's shared `items` list. It
 * tells the fragment's adapter about the removal and the insertion, then restarts the fragment's
 * delayed refresh task. Whether the request succeeds or fails, the banner area stays shown only
 * while `items` holds at least one entry.
 */
package app.profile;

import app.json.JsonParser;
import app.recycler.FaqAdapterUpdater;

import com.galrirex.app.models.ResponseModels.BannerResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class BannerResponseHandler implements VolleyHelper.OnResponseHelper {
    public final MyProfileFragment fragment;

    public BannerResponseHandler(MyProfileFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onSuccess(String str) {
        BannerResponseModel bannerResponseModel = (BannerResponseModel) JsonParser.fromJson(BannerResponseModel.class, str);
        // Status 1 is the only case that replaces the list; any other status keeps the banners
        // already shown.
        if (bannerResponseModel.getStatus() == 1) {
            FaqAdapterUpdater faqAdapterUpdater = this.fragment.itemsAdapter;
            int size = this.fragment.items.size();
            // The removal is reported with the old size before `clear()`, so the adapter learns
            // the exact range it loses; with 3 old banners that is positions 0 to 2.
            faqAdapterUpdater.notifyItemRangeRemoved(0, size);
            this.fragment.items.clear();
            this.fragment.items.addAll(bannerResponseModel.getPayload().getBannerList());
            FaqAdapterUpdater faqAdapterUpdater2 = this.fragment.itemsAdapter;
            faqAdapterUpdater2.notifyItemRangeInserted(0, this.fragment.items.size());
            // Restart the periodic banner task
            this.fragment.handler.removeCallbacks(this.fragment.refreshTask);
            // The callbacks were removed just before, so each successful response leaves one
            // pending run of the task, 6000 ms from now.
            this.fragment.handler.postDelayed(this.fragment.refreshTask, 6000);
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a successful but empty banner list
        // also hides the layout.
        this.fragment.binding.bannerLayout.setVisibility(this.fragment.items.size() > 0 ? 0 : 8);
    }

    @Override
    public final void onFailure(String str) {
        // On failure the old banners stay in place, and the layout stays visible if there were
        // any.
        this.fragment.binding.bannerLayout.setVisibility(this.fragment.items.size() > 0 ? 0 : 8);
    }
}
