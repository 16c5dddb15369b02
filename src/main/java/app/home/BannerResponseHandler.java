/*
 * Handles the banner-list response that HomeFragment requests, working directly on that fragment's
 * items, pagerAdapter, handler and bannerRunnable. When the status is 1, it replaces the banner
 * items with the parsed list, reports the change to the pager adapter, and restarts the banner
 * runnable six seconds out. A failure or any other status leaves items unchanged. In every case
 * the pager is VISIBLE (0) only when items is non-empty, and GONE (8) otherwise.
 */
package app.home;

import app.recycler.FaqAdapterUpdater;
import app.graphics.ActionRunnable;
import app.json.JsonParser;

import android.os.Handler;

import com.galrirex.app.models.ResponseModels.BannerResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;

public final class BannerResponseHandler implements VolleyHelper.OnResponseHelper {
    public final HomeFragment owner;

    public BannerResponseHandler(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onFailure(String str) {
        HomeFragment homeFragment = this.owner;
        homeFragment.viewPager.setVisibility(homeFragment.items.size() > 0 ? 0 : 8);
    }

    @Override
    public final void onSuccess(String str) {
        BannerResponseModel bannerResponseModel = (BannerResponseModel) JsonParser.fromJson(BannerResponseModel.class, str);
        int status = bannerResponseModel.getStatus();
        HomeFragment homeFragment = this.owner;
        if (status == 1) {
            FaqAdapterUpdater faqAdapterUpdater = homeFragment.pagerAdapter;
            ArrayList arrayList = homeFragment.items;
            // The removal is reported before clear so the adapter still sees the old count. For
            // example, 3 old banners and 5 new ones give removed(0, 3) and then inserted(0, 5).
            faqAdapterUpdater.notifyItemRangeRemoved(0, arrayList.size());
            arrayList.clear();
            arrayList.addAll(bannerResponseModel.getPayload().getBannerList());
            homeFragment.pagerAdapter.notifyItemRangeInserted(0, arrayList.size());
            Handler handler = homeFragment.handler;
            ActionRunnable actionRunnable = homeFragment.bannerRunnable;
            // Removing before posting keeps a single pending run, so repeated successful responses
            // do not stack timers.
            handler.removeCallbacks(actionRunnable);
            handler.postDelayed(actionRunnable, 6000L);
        }
        homeFragment.viewPager.setVisibility(homeFragment.items.size() > 0 ? 0 : 8);
    }
}
