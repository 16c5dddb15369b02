package app.live.callbacks;

import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.utils.Constants;

/**
 * Callback for SVGA parsing of profile animations; falls back to a plain image load on error.
 */
public final class ProfileMediaCallback implements C3.j_2 {
    public final OtherProfileActivity profileActivity;
    /**
     * Mode picks the URL and view: 0 is the profile frame and svgaB, 1 is wealth and svgaC, and
     * anything else is charm and svgaA. It must match the mode OtherProfileResponseHandler passes.
     */
    public final int mode;

    public ProfileMediaCallback(OtherProfileActivity profileActivity, int mode) {
        this.mode = mode;
        this.profileActivity = profileActivity;
    }

    @Override
    public void a() {
        switch (mode) {
            case 0:
                Constants.loadImage(profileActivity, profileActivity.userModel.getProfileFrame(), profileActivity.binding.svgaB, -1);
                break;
            case 1:
                // Wealth and charm loads swallow IllegalStateException, as in the handler. The
                // frame load does not.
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
    public void c(C3.s_2 videoItem) {
        // Each mode binds the parsed item to the same view its fallback in a() uses.
        switch (mode) {
            case 0:
                C3.d_2 drawable = C3.g_2.h(profileActivity.binding.svgaB, 0, videoItem);
                profileActivity.binding.svgaB.setImageDrawable(drawable);
                profileActivity.binding.svgaB.d();
                break;
            case 1:
                C3.d_2 drawable1 = C3.g_2.h(profileActivity.binding.svgaC, 0, videoItem);
                profileActivity.binding.svgaC.setImageDrawable(drawable1);
                profileActivity.binding.svgaC.d();
                break;
            default:
                C3.d_2 drawable2 = C3.g_2.h(profileActivity.binding.svgaA, 0, videoItem);
                profileActivity.binding.svgaA.setImageDrawable(drawable2);
                profileActivity.binding.svgaA.d();
                break;
        }
    }
}
