package app.leaderboard;

import com.galrirex.app.models.ResponseModels.LeaderboardAgencyResponseModel.LeaderboardItem;
import com.galrirex.app.utils.Constants;

/**
 * Fills firstFrameView for the first-ranked item.
 */
public final class FirstRankFrameCallback implements C3.j_2 {
    public final LeaderboardFragment owner;
    public final LeaderboardItem item;

    public FirstRankFrameCallback(LeaderboardFragment owner, LeaderboardItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void a() {
        if (!owner.isDetached()) {
            Constants.loadImage(owner.requireActivity(), item.getLeaderboardFrame(), owner.binding.firstFrameView, -1);
        }
    }

    @Override
    public final void c(C3.s_2 videoItem) {
        owner.binding.firstFrameView.setImageDrawable(new C3.d_2(videoItem));
        owner.binding.firstFrameView.d();
    }
}
