/*
 * Handles the reply to the lifetime wallet-stats request sent by
 * LifetimeEarningsFragment.loadEarnings. Both paths first stop the refresh spinner that
 * loadEarnings started. On status 1 the three stat views get the room count, the stream time and
 * the formatted coins earned. Any other status, or a failed request, resets the views to "NA"
 * through resetValues and shows a short toast with the server message or error string. The
 * response is parsed with Gson directly.
 */
package app.profile;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrirex.app.models.ResponseModels.WalletStatsResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class LifetimeEarningsCallback implements VolleyHelper.OnResponseHelper {
    public final LifetimeEarningsFragment fragment;

    public LifetimeEarningsCallback(LifetimeEarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {
        ((SwipeRefreshLayout) this.fragment.binding.e).setRefreshing(false);
        WalletStatsResponseModel responseModel = (WalletStatsResponseModel) new com.google.gson.Gson().fromJson(result, WalletStatsResponseModel.class);
        // Stream time is widened to long before it is multiplied by 1000, so large second counts
        // do not overflow int; 3725 becomes 3725000 before convertMillisecondsToHhMmSs formats it.
        if (responseModel.getStatus() == 1) {
            ((TextView) this.fragment.binding.c).setText(String.valueOf(responseModel.getPayload().getStats().getRoomCount()));
            ((TextView) this.fragment.binding.d).setText(Constants.convertMillisecondsToHhMmSs(((long) responseModel.getPayload().getStats().getStreamTime()) * 1000));
            ((TextView) this.fragment.binding.f).setText(Constants.getFormattedCountString(Integer.valueOf(responseModel.getPayload().getStats().getCoinsEarned())));
            return;
        }
        // Other statuses clear the old numbers rather than leave figures from an earlier load on
        // screen.
        LifetimeEarningsFragment.resetValues(this.fragment);
        Constants.showToastShort(this.fragment.context, responseModel.getMsg());
    }

    @Override
    public final void onFailure(String error) {
        ((SwipeRefreshLayout) this.fragment.binding.e).setRefreshing(false);
        LifetimeEarningsFragment.resetValues(this.fragment);
        Constants.showToastShort(this.fragment.context, error);
    }
}
