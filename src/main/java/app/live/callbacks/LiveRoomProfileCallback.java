/*
 * Drives the publisher's profile-frame view in the live room from an SVGA player. When the player
 * clears, the view falls back to a static image loaded from the publisher's profile-frame URL.
 * When an animation is ready, it is wrapped in an SvgaDrawable and set on the same view.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class LiveRoomProfileCallback implements SvgaPlayCallback {
    public final LiveRoom liveRoom;

    public LiveRoomProfileCallback(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public final void clearImage() {
        LiveRoom liveRoom = this.liveRoom;
        Constants.loadImage(liveRoom, liveRoom.roomModel.getPublisher().getProfileFrame(), liveRoom.binding.profileFrameView, 0);
    }

    @Override
    public final void onVideoReady(SvgaResult video) {
        // Wrapping the player result in a drawable lets the ImageView show the animation directly.
        SvgaDrawable drawable = new SvgaDrawable(video);
        this.liveRoom.binding.profileFrameView.setImageDrawable(drawable);
    }
}
