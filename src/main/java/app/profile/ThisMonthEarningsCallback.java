/*
 * Handles the reply to the this-month wallet-stats request sent by
 * ThisMonthEarningsFragment.loadEarnings. Both paths first stop the refresh spinner. On status 1
 * the room count, stream time and formatted coins earned are written into the named binding views.
 * Any other status, or a failed request, resets them to "NA" through resetValues and shows a short
 * toast with the server message or error text. Gson parses the response directly.
 */
package app.profile;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrirex.app.models.ResponseModels.WalletStatsResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class ThisMonthEarningsCallback implements VolleyHelper.OnResponseHelper {
    public final ThisMonthEarningsFragment fragment;

    public ThisMonthEarningsCallback(ThisMonthEarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {
        ((SwipeRefreshLayout) this.fragment.binding.swipeLayout).setRefreshing(false);
        WalletStatsResponseModel responseModel = (WalletStatsResponseModel) new com.google.gson.Gson().fromJson(result, WalletStatsResponseModel.class);
        // Stream time is treated as seconds and widened to long before multiplying by 1000, so
        // 3725 becomes 3725000 milliseconds for convertMillisecondsToHhMmSs with no int overflow.
        if (responseModel.getStatus() == 1) {
            ((TextView) this.fragment.binding.roomCountText).setText(String.valueOf(responseModel.getPayload().getStats().getRoomCount()));
            ((TextView) this.fragment.binding.streamTimeText).setText(Constants.convertMillisecondsToHhMmSs(((long) responseModel.getPayload().getStats().getStreamTime()) * 1000));
            ((TextView) this.fragment.binding.coinsEarnedText).setText(Constants.getFormattedCountString(Integer.valueOf(responseModel.getPayload().getStats().getCoinsEarned())));
            return;
        }
        // A non-1 status clears the figures instead of leaving an earlier month's values beside
        // the toast.
        ThisMonthEarningsFragment.resetValues(this.fragment);
        Constants.showToastShort(this.fragment.context, responseModel.getMsg());
    }

    @Override
    public final void onFailure(String error) {
        ((SwipeRefreshLayout) this.fragment.binding.swipeLayout).setRefreshing(false);
        ThisMonthEarningsFragment.resetValues(this.fragment);
        Constants.showToastShort(this.fragment.context, error);
    }
}
