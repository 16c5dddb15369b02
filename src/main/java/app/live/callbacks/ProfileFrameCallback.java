/*
 * Callback for the publisher's animated profile frame in a live profile view. A ready SVGA result
 * is wrapped in a drawable and set on the frame image. clearImage loads the profile frame through
 * Constants.loadImage into the same view.
 */
package app.live.callbacks;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import app.binding.LiveProfileBinding;
import app.json.JsonHelper;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class ProfileFrameCallback implements SvgaPlayCallback {
    public final LiveRoom room;
    public final LiveProfileBinding frameView;

    public ProfileFrameCallback(LiveRoom room, LiveProfileBinding frameView) {
        this.room = room;
        this.frameView = frameView;
    }

    // Falls back to loading the publisher's profile frame directly.
    @Override
    public void clearImage() {
        LiveRoom liveRoom = this.room;
        // frameImage is cast to SVGAImageView, so the binding must hold that view type or the cast
        // throws ClassCastException.
        Constants.loadImage(liveRoom, liveRoom.roomModel.getPublisher().getProfileFrame(),
            (SVGAImageView) this.frameView.frameImage, -1);
    }

    @Override
    public void onVideoReady(SvgaResult result) {
        SVGAImageView svgaImage = (SVGAImageView) this.frameView.frameImage;
        // createSvgaDrawable receives the view, 0 and the result; the drawable then replaces
        // whatever the frame showed before.
        SvgaDrawable drawable =
            JsonHelper.createSvgaDrawable(svgaImage, 0, result);

        ((SVGAImageView) this.frameView.frameImage).setImageDrawable(drawable);
        ((SVGAImageView) this.frameView.frameImage).d();
    }
}
