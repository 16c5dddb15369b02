/*
 * Handles the leaderboard reply for GifterLeaderboardDialogFragment. On success and on failure it
 * hides the progress layout and shows the empty text only while gifters is empty. A reply with
 * status 1 replaces the list contents; any other status shows the server message as a toast.
 */
package app.room;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrirex.app.models.ResponseModels.GifterLeaderboardResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class GifterLeaderboardResponseHelper implements VolleyHelper.OnResponseHelper {
    public final GifterLeaderboardDialogFragment fragment;

    public GifterLeaderboardResponseHelper(final GifterLeaderboardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final String response) {
        ((FrameLayout) fragment.binding.actionView).setVisibility(View.GONE);
        final GifterLeaderboardResponseModel responseModel = (GifterLeaderboardResponseModel) new com.google.gson.Gson().fromJson(response, GifterLeaderboardResponseModel.class);
        // Any status other than 1 leaves the earlier entries in place.
        if (responseModel.getStatus() == 1) {
            // The removal is reported with the old size before clearing, and the insertion with
            // the new size after adding, so the adapter counts match the list at each step. For
            // example, 3 old and 5 new gifters give a removal of 3 items from 0 and an insertion
            // of 5 items at 0.
            fragment.adapter.notifyItemRangeRemoved(0, fragment.gifters.size());
            fragment.gifters.clear();
            fragment.gifters.addAll(responseModel.getPayload().getLeaderBoard());
            fragment.adapter.notifyItemRangeInserted(0, fragment.gifters.size());
        } else {
            Constants.showToastShort(fragment.context, responseModel.getMsg());
        }
        ((TextView) fragment.binding.textView).setVisibility(fragment.gifters.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(final String errorMessage) {
        ((FrameLayout) fragment.binding.actionView).setVisibility(View.GONE);
        ((TextView) fragment.binding.textView).setVisibility(fragment.gifters.size() > 0 ? View.GONE : View.VISIBLE);
        // On failure the list is untouched, so the empty text shows only if nothing was loaded
        // before.
        Constants.showToastShort(fragment.context, errorMessage);
    }
}
