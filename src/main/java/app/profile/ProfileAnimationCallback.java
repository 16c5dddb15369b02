/*
 * Receives SVGA decode results for the signed-in user's profile screen; `action` selects which
 * image view they go to. On success the result is wrapped in a drawable and set on that view, and
 * `clearImage` loads the same source as an ordinary image instead. Unlike the other profile's
 * callback, it uses the user model given at construction rather than the fragment's current state.
 */
package app.profile;

import app.json.JsonParser;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;

public final class ProfileAnimationCallback implements SvgaPlayCallback {
    public final int action;
    public final MyProfileFragment fragment;
    /**
     * Fixed when the callback is created, so a later change to the fragment's user does not change
     * what `clearImage` loads.
     */
    public final UserModel user;

    public ProfileAnimationCallback(MyProfileFragment myProfileFragment, UserModel userModel, int i) {
        this.action = i;
        this.fragment = myProfileFragment;
        this.user = userModel;
    }

    @Override
    public final void onVideoReady(SvgaResult svgaResult) {
        SvgaDrawable svgaDrawable;
        // Action 0 is the profile frame and 1 the wealth level; any other value, such as 2, goes
        // to the charm level.
        switch (action) {
            case 0:
                SvgaDrawable svgaDrawable2 = JsonParser.createDrawable(this.fragment.binding.profileFrame, 0, svgaResult);
                this.fragment.binding.profileFrame.setImageDrawable(svgaDrawable2);
                this.fragment.binding.profileFrame.d();
                return;
            case 1:
                svgaDrawable = JsonParser.createDrawable(this.fragment.binding.wealthLevel, 0, svgaResult);
                this.fragment.binding.wealthLevel.setImageDrawable(svgaDrawable);
                this.fragment.binding.wealthLevel.d();
                return;
            default:
                svgaDrawable = JsonParser.createDrawable(this.fragment.binding.charmLevel, 0, svgaResult);
                this.fragment.binding.charmLevel.setImageDrawable(svgaDrawable);
                this.fragment.binding.charmLevel.d();
                return;
        }
    }

    @Override
    public final void clearImage() {
        switch (action) {
            case 0:
                // Only the frame case checks that the fragment is attached and visible, and it has
                // no catch; the other two cases rely on catching the IllegalStateException that
                // `requireActivity` throws when no activity is attached.
                if (!this.fragment.isDetached() && this.fragment.isVisible()) {
                    Constants.loadImage(this.fragment.requireActivity(), this.user.getProfileFrame(), this.fragment.binding.profileFrame, -1);
                }
                return;
            case 1:
                try {
                    Constants.loadImage(this.fragment.requireActivity(), this.user.getWealthLevelAnimationFile(), this.fragment.binding.wealthLevel, -1);
                    return;
                } catch (IllegalStateException e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                try {
                    Constants.loadImage(this.fragment.requireActivity(), this.user.getCharmLevelAnimationFile(), this.fragment.binding.charmLevel, -1);
                    return;
                } catch (IllegalStateException e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
