/*
 * Handles the leaderboard request sent by LeaderboardFragment2 and writes the results straight
 * into that fragment's public fields. Both outcomes first hide the loading overlay. Failure only
 * shows a toast. Success parses the JSON with Gson; a status other than 1 shows the server message
 * and changes nothing. On status 1 the shared items list is replaced and the adapter notified. If
 * the fragment is still added, it then fills the user's own rank header and, given at least three
 * entries, the top-three avatars, names, coins and frames. Each top-three frame is loaded through
 * the SVGA parser with a per-rank callback, and falls back to a plain image load when the URL is
 * malformed.
 */
package app.leaderboard;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrirex.app.models.ResponseModels.LeaderboardResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import app.recycler.FaqAdapterUpdater;
import androidx.core.content.res.ResourcesCompat;

public final class LeaderboardResponseHandler implements VolleyHelper.OnResponseHelper {

    public final LeaderboardFragment2 fragment;

    public LeaderboardResponseHandler(LeaderboardFragment2 leaderboardFragment2) {
        this.fragment = leaderboardFragment2;
    }

    @Override
    public final void onFailure(String str) {
        int i = LeaderboardFragment2.DEFAULT_INDEX;
        LeaderboardFragment2 leaderboardFragment2 = this.fragment;
        // Hidden before any other step, so the overlay goes away on every outcome, including a
        // non-1 status.
        leaderboardFragment2.setLoadingVisible(false);
        Constants.showToastShort(leaderboardFragment2.context, str);
    }

    @Override
    public final void onSuccess(String str) {
        int i = LeaderboardFragment2.DEFAULT_INDEX;
        LeaderboardFragment2 leaderboardFragment2 = this.fragment;
        leaderboardFragment2.setLoadingVisible(false);
        LeaderboardResponseModel leaderboardResponseModel = (LeaderboardResponseModel) new com.google.gson.Gson().fromJson(str, LeaderboardResponseModel.class);
        // Only status 1 counts as success; any other value shows the server's msg and leaves the
        // old list and header in place.
        if (leaderboardResponseModel.getStatus() != 1) {
            Constants.showToastShort(leaderboardFragment2.context, leaderboardResponseModel.getMsg());
            return;
        }
        FaqAdapterUpdater faqAdapterUpdater = leaderboardFragment2.adapter;
        ArrayList arrayList = leaderboardFragment2.items;
        // The removal of the old count is reported before clearing and the insertion of the new
        // count after filling. For example, 10 old and 7 new entries give remove(0, 10), then
        // insert(0, 7).
        faqAdapterUpdater.notifyRangeRemoved(0, arrayList.size());
        arrayList.clear();
        arrayList.addAll(leaderboardResponseModel.getPayload().getLeaderboardList());
        leaderboardFragment2.adapter.notifyRangeInserted(0, arrayList.size());
        // The list is refreshed even when the fragment is no longer added; only the header below
        // needs it added.
        if (!leaderboardFragment2.isAdded()) {
            return;
        }
        LinearLayout linearLayout = leaderboardFragment2.headerLayout;
        // The header colours are reapplied on every successful response, from colour resources
        // read through the fragment's context and theme.
        linearLayout.setBackgroundColor(ResourcesCompat.getColor(leaderboardFragment2.context.getResources(), 2131099716, leaderboardFragment2.context.getTheme()));
        leaderboardFragment2.myRankText.setTextColor(ResourcesCompat.getColor(leaderboardFragment2.context.getResources(), 2131100806, leaderboardFragment2.context.getTheme()));
        leaderboardFragment2.myNameText.setTextColor(ResourcesCompat.getColor(leaderboardFragment2.context.getResources(), 2131100806, leaderboardFragment2.context.getTheme()));
        leaderboardFragment2.myCoinsText.setTextColor(ResourcesCompat.getColor(leaderboardFragment2.context.getResources(), 2131100806, leaderboardFragment2.context.getTheme()));
        LeaderboardResponseModel.MyRankDetails myRankDetails = leaderboardResponseModel.getPayload().getMyRankDetails();
        TextView textView = leaderboardFragment2.myRankText;
        Locale.getDefault();
        // The rank is shown with a "# " prefix, so rank 5 becomes "# 5".
        textView.setText("# " + myRankDetails.getRank());
        Constants.loadImage(leaderboardFragment2.requireActivity(), myRankDetails.getProfilePicUrl(), leaderboardFragment2.myAvatar, 2131231598);
        leaderboardFragment2.myNameText.setText(myRankDetails.getDisplayName());
        // The coins value is parsed with Integer.parseInt, so "1500" becomes 1500 before
        // formatting. Non-numeric text, or a value beyond int range, throws NumberFormatException,
        // which nothing here catches.
        leaderboardFragment2.myCoinsText.setText(Constants.getFormattedCountString(Integer.valueOf(Integer.parseInt(myRankDetails.getCoins()))));
        // The top-three header is filled only when the payload list holds at least three entries.
        if (leaderboardResponseModel.getPayload().getLeaderboardList().size() < 3) {
            return;
        }
        // Payload positions 0, 1 and 2 are ranks one, two and three, matching the indexes
        // LeaderboardFragment2.onClick reads.
        LeaderboardResponseModel.LeaderboardItem leaderboardItem = leaderboardResponseModel.getPayload().getLeaderboardList().get(0);
        LeaderboardResponseModel.LeaderboardItem leaderboardItem2 = leaderboardResponseModel.getPayload().getLeaderboardList().get(1);
        LeaderboardResponseModel.LeaderboardItem leaderboardItem3 = leaderboardResponseModel.getPayload().getLeaderboardList().get(2);
        Constants.loadImage(leaderboardFragment2.requireActivity(), leaderboardItem.getProfilePicUrl(), leaderboardFragment2.rank1Avatar, 2131231598);
        Constants.loadImage(leaderboardFragment2.requireActivity(), leaderboardItem2.getProfilePicUrl(), leaderboardFragment2.rank2Avatar, 2131231598);
        Constants.loadImage(leaderboardFragment2.requireActivity(), leaderboardItem3.getProfilePicUrl(), leaderboardFragment2.rank3Avatar, 2131231598);
        leaderboardFragment2.rank1Name.setText(leaderboardItem.getDisplayName());
        leaderboardFragment2.rank2Name.setText(leaderboardItem2.getDisplayName());
        leaderboardFragment2.rank3Name.setText(leaderboardItem3.getDisplayName());
        leaderboardFragment2.rank1Coins.setText(Constants.getFormattedCountString(Integer.valueOf(leaderboardItem.getCoins())));
        leaderboardFragment2.rank2Coins.setText(Constants.getFormattedCountString(Integer.valueOf(leaderboardItem2.getCoins())));
        leaderboardFragment2.rank3Coins.setText(Constants.getFormattedCountString(Integer.valueOf(leaderboardItem3.getCoins())));
        // Uses the leaderboard frame unless it is empty or "NA" in any case, in which case the
        // level image is used instead. For example, a frame of "na" picks getLevelImage().
        String leaderboardFrame = (leaderboardItem.getLeaderboardFrame().isEmpty() || leaderboardItem.getLeaderboardFrame().equalsIgnoreCase("NA")) ? leaderboardItem.getLevelImage() : leaderboardItem.getLeaderboardFrame();
        String leaderboardFrame2 = (leaderboardItem2.getLeaderboardFrame().isEmpty() || leaderboardItem2.getLeaderboardFrame().equalsIgnoreCase("NA")) ? leaderboardItem2.getLevelImage() : leaderboardItem2.getLeaderboardFrame();
        String leaderboardFrame3 = (leaderboardItem3.getLeaderboardFrame().isEmpty() || leaderboardItem3.getLeaderboardFrame().equalsIgnoreCase("NA")) ? leaderboardItem3.getLevelImage() : leaderboardItem3.getLeaderboardFrame();
        // Each rank has its own try, so a bad URL for one rank still lets the other two load. new
        // URL throws MalformedURLException on text with no known protocol. The fallback then loads
        // the item's raw leaderboard frame, not the chosen string, and only while the fragment is
        // not detached.
        try {
            Constants.getSvgaParser().g(new URL(leaderboardFrame), new TopRankOneFrameCallback(leaderboardFragment2, leaderboardItem), new EmptySvgaCallback());
        } catch (MalformedURLException e4) {
            Constants.logData("LeaderBoardPages", "MalformedURLException: " + e4.getLocalizedMessage());
            if (!leaderboardFragment2.isDetached()) {
                Constants.loadImage(leaderboardFragment2.requireActivity(), leaderboardItem.getLeaderboardFrame(), leaderboardFragment2.rank1Frame, -1);
            }
        }
        try {
            Constants.getSvgaParser().g(new URL(leaderboardFrame2), new TopRankTwoFrameCallback(leaderboardFragment2, leaderboardItem2), new EmptySvgaCallback());
        } catch (MalformedURLException e2) {
            Constants.logData("LeaderBoardPages", "MalformedURLException: " + e2.getLocalizedMessage());
            if (!leaderboardFragment2.isDetached()) {
                Constants.loadImage(leaderboardFragment2.requireActivity(), leaderboardItem2.getLeaderboardFrame(), leaderboardFragment2.rank2Frame, -1);
            }
        }
        try {
            Constants.getSvgaParser().g(new URL(leaderboardFrame3), new TopRankThreeFrameCallback(leaderboardFragment2, leaderboardItem3), new EmptySvgaCallback());
        } catch (MalformedURLException e3) {
            Constants.logData("LeaderBoardPages", "MalformedURLException: " + e3.getLocalizedMessage());
            if (!leaderboardFragment2.isDetached()) {
                Constants.loadImage(leaderboardFragment2.requireActivity(), leaderboardItem3.getLeaderboardFrame(), leaderboardFragment2.rank3Frame, -1);
            }
        }
    }
}
