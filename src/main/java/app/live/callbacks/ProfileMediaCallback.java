/*
 * Delivers the result of loading one profile animation into OtherProfileActivity. Mode picks the
 * target: 0 is the profile frame in svgaB, 1 the wealth level in svgaC, and any other value the
 * charm level in svgaA. A ready result becomes a drawable on that view and is started, while
 * clearImage instead loads the same file as a plain image into that view. This mapping must match
 * the one OtherProfileResponseHandler uses for its own fallbacks.
 */
package app.live.callbacks;

import app.json.JsonParser;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.utils.Constants;

/**
 * Callback for SVGA parsing of profile animations; falls back to a plain image load on error.
 */
public final class ProfileMediaCallback implements SvgaPlayCallback {
    public final OtherProfileActivity profileActivity;
    /**
     * OtherProfileResponseHandler creates one instance per animation, with modes 0, 1 and 2.
     */
    public final int mode;

    public ProfileMediaCallback(OtherProfileActivity profileActivity, int mode) {
        this.mode = mode;
        this.profileActivity = profileActivity;
    }

    @Override
    public void clearImage() {
        // The file URL is read from userModel at call time, so userModel must still hold the
        // profile that started the load.
        switch (mode) {
            case 0:
                Constants.loadImage(profileActivity, profileActivity.userModel.getProfileFrame(), profileActivity.binding.svgaB, -1);
                break;
            case 1:
                // Only the wealth and charm loads guard against IllegalStateException; it is
                // printed and the view is left as it is.
                try {
                    Constants.loadImage(profileActivity, profileActivity.userModel.getWealthLevelAnimationFile(), profileActivity.binding.svgaC, -1);
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                }
                break;
            default:
                try {
                    Constants.loadImage(profileActivity, profileActivity.userModel.getCharmLevelAnimationFile(), profileActivity.binding.svgaA, -1);
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onVideoReady(SvgaResult videoItem) {
        switch (mode) {
            case 0:
                SvgaDrawable drawable = JsonParser.createDrawable(profileActivity.binding.svgaB, 0, videoItem);
                profileActivity.binding.svgaB.setImageDrawable(drawable);
                profileActivity.binding.svgaB.startAnimation();
                break;
            case 1:
                SvgaDrawable drawable1 = JsonParser.createDrawable(profileActivity.binding.svgaC, 0, videoItem);
                profileActivity.binding.svgaC.setImageDrawable(drawable1);
                profileActivity.binding.svgaC.startAnimation();
                break;
            default:
                SvgaDrawable drawable2 = JsonParser.createDrawable(profileActivity.binding.svgaA, 0, videoItem);
                profileActivity.binding.svgaA.setImageDrawable(drawable2);
                profileActivity.binding.svgaA.startAnimation();
                break;
        }
    }
}
