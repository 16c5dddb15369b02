/*
 * Callback for an SVGA animation load for one of three decorations in UserProfileSheet, chosen by
 * kind. When the animation is ready, it is wrapped in a drawable, set on the matching view and
 * started. clearImage instead loads the user's file for that decoration into the same view with
 * Constants.loadImage.
 */
package app.room;

import app.json.JsonHelper;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;
import com.galrirex.app.utils.Constants;

/** Loads the profile frame (kind 0), wealth level (kind 1) or charm level (other kinds) animation into UserProfileSheet. */
public final class ProfileDecorationLoader implements SvgaPlayCallback {
    public final int kind;
    public final UserProfileSheet fragment;

    public ProfileDecorationLoader(UserProfileSheet fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final void clearImage() {
        int kind = this.kind;
        UserProfileSheet fragment = this.fragment;
        switch (kind) {
            case 0:
                // requireActivity throws IllegalStateException once the fragment is no longer
                // attached to an activity, and catching it turns a late callback into a logged
                // stack trace rather than a crash.
                try { Constants.loadImage(fragment.requireActivity(), fragment.user.getProfileFrame(), fragment.binding.profileFrameView, -1); }
                catch (IllegalStateException e) { e.printStackTrace(); }
                return;
            case 1:
                try { Constants.loadImage(fragment.requireActivity(), fragment.user.getWealthLevelAnimationFile(), fragment.binding.wealthLevelView, -1); }
                catch (IllegalStateException e) { e.printStackTrace(); }
                return;
            default:
                try { Constants.loadImage(fragment.requireActivity(), fragment.user.getCharmLevelAnimationFile(), fragment.binding.charmLevelView, -1); }
                catch (IllegalStateException e) { e.printStackTrace(); }
                return;
        }
    }

    /**
     * Only the view picked by kind is touched; the other two decorations keep whatever they show.
     */
    @Override public final void onVideoReady(SvgaResult result) {
        int kind = this.kind;
        UserProfileSheet fragment = this.fragment;
        switch (kind) {
            case 0:
                // The frame builds its drawable straight from the result, while the two level
                // views go through JsonHelper.createDrawable with their own view.
                SvgaDrawable d0 = new SvgaDrawable(result);
                fragment.binding.profileFrameView.setImageDrawable(d0);
                fragment.binding.profileFrameView.startAnimation();
                return;
            case 1:
                SvgaDrawable d1 = JsonHelper.createDrawable(fragment.binding.wealthLevelView, 0, result);
                fragment.binding.wealthLevelView.setImageDrawable(d1);
                fragment.binding.wealthLevelView.startAnimation();
                return;
            default:
                SvgaDrawable d2 = JsonHelper.createDrawable(fragment.binding.charmLevelView, 0, result);
                fragment.binding.charmLevelView.setImageDrawable(d2);
                fragment.binding.charmLevelView.startAnimation();
                return;
        }
    }
}
