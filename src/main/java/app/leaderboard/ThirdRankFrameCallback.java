/*
 * Drives the third-place frame view for one leaderboard item: onVideoReady shows the given
 * SvgaResult as an animated SvgaDrawable, and clearImage loads the item's leaderboard frame string
 * as a plain image into the same view instead.
 */
package app.leaderboard;

import com.galrirex.app.models.ResponseModels.LeaderboardAgencyResponseModel.LeaderboardItem;
import com.galrirex.app.utils.Constants;

import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class ThirdRankFrameCallback implements SvgaPlayCallback {
    public final LeaderboardFragment owner;
    public final LeaderboardItem item;

    public ThirdRankFrameCallback(LeaderboardFragment owner, LeaderboardItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void clearImage() {
        // requireActivity throws once the fragment is detached, so the plain frame image is loaded
        // only while the fragment is added.
        if (owner.isAdded()) {
            Constants.loadImage(owner.requireActivity(), item.getLeaderboardFrame(), owner.binding.thirdFrameView, -1);
        }
    }

    @Override
    public final void onVideoReady(SvgaResult videoItem) {
        owner.binding.thirdFrameView.setImageDrawable(new SvgaDrawable(videoItem));
        owner.binding.thirdFrameView.startAnimation();
    }
}
