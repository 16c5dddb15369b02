/*
 * Receives SVGA decode results for another user's profile screen; `action` selects which image
 * view they go to. On success the result is wrapped in a drawable and set on that view.
 * `clearImage` instead loads the same source as an ordinary image. Each branch reads
 * `fragment.user` when the callback fires, so it uses whichever user the fragment holds at that
 * moment.
 */
package app.profile;

import app.json.JsonParser;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

import com.galrirex.app.utils.Constants;

public final class OtherProfileAnimationCallback implements SvgaPlayCallback {
    public final int action;
    public final OtherProfileFragment fragment;

    public OtherProfileAnimationCallback(OtherProfileFragment otherProfileFragment, int i) {
        this.action = i;
        this.fragment = otherProfileFragment;
    }

    @Override
    public final void onVideoReady(SvgaResult svgaResult) {
        SvgaDrawable svgaDrawable;
        // `OtherProfileResponseHandler` creates actions 0, 1 and 2: 0 is the profile frame, 1 the
        // wealth level, and 2 (like any other value) falls to the charm level in `default`.
        switch (action) {
            case 0:
                svgaDrawable = JsonParser.createDrawable(this.fragment.binding.profileFrame, 0, svgaResult);
                this.fragment.binding.profileFrame.setImageDrawable(svgaDrawable);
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
        // The same action mapping as above selects which view gets the plain image load.
        switch (action) {
            case 0:
                try {
                    // Only the frame case checks that the fragment is attached and visible before
                    // loading.
                    if (!this.fragment.isDetached() && this.fragment.isVisible()) {
                        Constants.loadImage(this.fragment.requireActivity(), this.fragment.user.getProfileFrame(), this.fragment.binding.profileFrame, -1);
                    }
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // There is no visibility check here; an IllegalStateException from
                    // `requireActivity` on a detached fragment is caught and printed instead.
                    Constants.loadImage(this.fragment.requireActivity(), this.fragment.user.getWealthLevelAnimationFile(), this.fragment.binding.wealthLevel, -1);
                    return;
                } catch (IllegalStateException e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                try {
                    Constants.loadImage(this.fragment.requireActivity(), this.fragment.user.getCharmLevelAnimationFile(), this.fragment.binding.charmLevel, -1);
                    return;
                } catch (IllegalStateException e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
