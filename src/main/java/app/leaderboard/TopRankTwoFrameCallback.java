/*
 * SVGA load callback for the rank-two frame, created by LeaderboardResponseHandler with the
 * fragment and the second leaderboard entry. When the animation is ready, onVideoReady wraps it in
 * an SvgaDrawable, sets it on rank2Frame and calls d() on that view. clearImage loads the item's
 * raw frame value into rank2Frame instead.
 */
package app.leaderboard;

import com.galrirex.app.models.ResponseModels.LeaderboardResponseModel;
import com.galrirex.app.utils.Constants;

import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class TopRankTwoFrameCallback implements SvgaPlayCallback {

    public final LeaderboardFragment2 fragment;

    public final LeaderboardResponseModel.LeaderboardItem item;

    public TopRankTwoFrameCallback(LeaderboardFragment2 leaderboardFragment2, LeaderboardResponseModel.LeaderboardItem leaderboardItem) {
        this.fragment = leaderboardFragment2;
        this.item = leaderboardItem;
    }

    // Shows the frame as a plain image instead of an animation
    @Override
    public final void clearImage() {
        LeaderboardFragment2 leaderboardFragment2 = this.fragment;
        // Falls back to the item's raw frame value, and only while the fragment is added.
        if (leaderboardFragment2.isAdded()) {
            Constants.loadImage(leaderboardFragment2.requireActivity(), this.item.getLeaderboardFrame(), leaderboardFragment2.rank2Frame, -1);
        }
    }

    /**
     * Unlike clearImage, this has no isAdded check. It only needs rank2Frame, which onCreateView
     * binds before any request is sent.
     */
    @Override
    public final void onVideoReady(SvgaResult svgaResult) {
        SvgaDrawable svgaDrawable = new SvgaDrawable(svgaResult);
        LeaderboardFragment2 leaderboardFragment2 = this.fragment;
        leaderboardFragment2.rank2Frame.setImageDrawable(svgaDrawable);
        leaderboardFragment2.rank2Frame.d();
    }
}
