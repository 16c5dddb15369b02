/*
 * Binding for a leaderboard screen that keeps one coordinator root, an overlay and a list. For
 * each of the three top ranks it keeps the same four views: coins text, name text, an SVGA frame
 * animation and a rounded avatar.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Views of the agencies' leaderboard: the top three (coins, name, frame animation, avatar), the
 * loading overlay (the layout's "framing" view) and the list of the other agencies.
 */
public final class LeaderboardAgencyBinding {
    public final CoordinatorLayout root;
    /**
     * The first-rank group; the second and third groups below repeat its four types in the same
     * order.
     */
    public final TextView firstCoinsText;
    public final TextView firstNameText;
    public final SVGAImageView firstFrameView;
    public final RoundedImageView firstAvatarView;
    /**
     * The overlay sits between the first and second groups in the constructor's argument order,
     * not at the end, so callers must pass it fifth.
     */
    public final FrameLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final TextView secondCoinsText;
    public final TextView secondNameText;
    public final SVGAImageView secondFrameView;
    public final RoundedImageView secondAvatarView;
    public final TextView thirdCoinsText;
    public final TextView thirdNameText;
    public final SVGAImageView thirdFrameView;
    public final RoundedImageView thirdAvatarView;

    /**
     * Fifteen arguments in a fixed order: root, first group, overlay, list, second group, third
     * group. Because the three groups share types, swapping two ranks still compiles but binds the
     * wrong views.
     */
    public LeaderboardAgencyBinding(CoordinatorLayout root, TextView firstCoinsText, TextView firstNameText,
                                    SVGAImageView firstFrameView, RoundedImageView firstAvatarView,
                                    FrameLayout loadingLayout, RecyclerView recyclerView,
                                    TextView secondCoinsText, TextView secondNameText,
                                    SVGAImageView secondFrameView, RoundedImageView secondAvatarView,
                                    TextView thirdCoinsText, TextView thirdNameText,
                                    SVGAImageView thirdFrameView, RoundedImageView thirdAvatarView) {
        this.root = root;
        this.firstCoinsText = firstCoinsText;
        this.firstNameText = firstNameText;
        this.firstFrameView = firstFrameView;
        this.firstAvatarView = firstAvatarView;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.secondCoinsText = secondCoinsText;
        this.secondNameText = secondNameText;
        this.secondFrameView = secondFrameView;
        this.secondAvatarView = secondAvatarView;
        this.thirdCoinsText = thirdCoinsText;
        this.thirdNameText = thirdNameText;
        this.thirdFrameView = thirdFrameView;
        this.thirdAvatarView = thirdAvatarView;
    }

    /**
     * Returns the CoordinatorLayout root as a View.
     */
    public View getRoot() {
        return root;
    }
}
