/*
 * Handles the leaderboard request for one LeaderboardFragment. On success with status 1 it appends
 * the payload rows to the fragment's items and notifies its adapter. On either outcome it calls
 * populateRanking, so the loading layout is hidden.
 */
package app.leaderboard;

import com.galrirex.app.models.ResponseModels.LeaderboardAgencyResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class LeaderboardResponseHelper implements VolleyHelper.OnResponseHelper {
    public final LeaderboardFragment owner;

    public LeaderboardResponseHelper(LeaderboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String response) {
        LeaderboardAgencyResponseModel parsedResponse = (LeaderboardAgencyResponseModel) JsonParser.fromJson(LeaderboardAgencyResponseModel.class, response);
        if (parsedResponse.getStatus() == 1) {
            owner.items.addAll(parsedResponse.getPayload().getLeaderboardList());
            // The notified range starts at 0 and covers the whole list, which matches the appended
            // rows when items was empty before this response.
            owner.adapter.notifyItemRangeInserted(0, owner.items.size());
        }
        LeaderboardFragment.populateRanking(owner);
    }

    @Override
    public final void onFailure(String message) {
        LeaderboardFragment.populateRanking(owner);
        Constants.showToastShort(owner.context, message);
    }
}
