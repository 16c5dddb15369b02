/*
 * Handles the reply to the live-history request for LiveProfileFragment. On status 1 it animates
 * the coins spent and coins received counts from the values shown before to the new ones. It also
 * sets the audio and video times and a total-days label that depends on the count. Any other
 * status, or a failed request, passes the message to the fragment's navigator. Each count view's
 * tag remembers the last value, so the next reply animates from where the last one ended.
 */
package app.profile;

import android.widget.TextView;

import com.galrirex.app.models.ResponseModels.LiveDataHistoryResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

import java.util.Locale;

public final class LiveDataHistoryCallback implements VolleyHelper.OnResponseHelper {
    public final LiveProfileFragment fragment;

    public LiveDataHistoryCallback(LiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {
        int prevSpent;
        int prevRecv;
        LiveDataHistoryResponseModel model = (LiveDataHistoryResponseModel) JsonHelper.parse(LiveDataHistoryResponseModel.class, result);
        if (model.getStatus() == 1) {
            // The tag is null before the first success, so the first animation starts at 0; after
            // that it holds the last Integer, so a previous 120 and a new 150 animate from 120 to
            // 150.
            prevSpent = ((TextView) this.fragment.binding.coinsSpentText).getTag() == null ? 0 : ((Integer) ((TextView) this.fragment.binding.coinsSpentText).getTag()).intValue();
            int currentSpent = model.getPayload().getLiveHistory().getCoinsSpend();
            ((TextView) this.fragment.binding.coinsSpentText).setTag(Integer.valueOf(currentSpent));
            LiveProfileFragment.animateCount(this.fragment, (TextView) this.fragment.binding.coinsSpentText, prevSpent, currentSpent);
            prevRecv = ((TextView) this.fragment.binding.coinsReceivedText).getTag() == null ? 0 : ((Integer) ((TextView) this.fragment.binding.coinsReceivedText).getTag()).intValue();
            int currentRecv = model.getPayload().getLiveHistory().getCoinsReceived();
            ((TextView) this.fragment.binding.coinsReceivedText).setTag(Integer.valueOf(currentRecv));
            LiveProfileFragment.animateCount(this.fragment, (TextView) this.fragment.binding.coinsReceivedText, prevRecv, currentRecv);
            ((TextView) this.fragment.binding.audioTimeText).setText(Constants.convertMillisecondsToHhMmSs(((long) model.getPayload().getLiveHistory().getTotalAudioTime()) * 1000));
            ((TextView) this.fragment.binding.videoTimeText).setText(Constants.convertMillisecondsToHhMmSs(((long) model.getPayload().getLiveHistory().getTotalVideoTime()) * 1000));
            // 0 and anything above 1 take one label, and exactly 1, or a negative count, takes the
            // other; "%d %s" then joins the number and the label with a space.
            int currentTotalDay = model.getPayload().getLiveHistory().getTotalDay();
            ((TextView) this.fragment.binding.totalDaysText).setText(String.format(Locale.getDefault(), "%d %s", new Object[]{Integer.valueOf(currentTotalDay), (currentTotalDay == 0 || currentTotalDay > 1) ? this.fragment.context.getString(2131951851) : this.fragment.context.getString(2131951850)}));
            return;
        }
        this.fragment.navigator.showMessage(model.getMsg());
    }

    @Override
    public final void onFailure(String error) {
        this.fragment.navigator.showMessage(error);
    }
}
