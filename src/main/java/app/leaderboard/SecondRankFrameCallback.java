package app.leaderboard;

import com.galrirex.app.models.ResponseModels.LeaderboardAgencyResponseModel.LeaderboardItem;
import com.galrirex.app.utils.Constants;

/**
 * Fills secondFrameView for the second-ranked item.
 */
public final class SecondRankFrameCallback implements C3.j_2 {
    public final LeaderboardFragment owner;
    public final LeaderboardItem item;

    public SecondRankFrameCallback(LeaderboardFragment owner, LeaderboardItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void a() {
        if (!owner.isDetached()) {
            Constants.loadImage(owner.requireActivity(), item.getLeaderboardFrame(), owner.binding.secondFrameView, -1);
        }
    }

    @Override
    public final void c(C3.s_2 videoItem) {
        owner.binding.secondFrameView.setImageDrawable(new C3.d_2(videoItem));
        owner.binding.secondFrameView.d();
    }
}
