package app.live.callbacks;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.LiveRoom;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;
import app.leaderboard.GarageFragment;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;

import java.io.Serializable;

/**
 * Plays a loaded SVGA into a target chosen by kind: 0 is Home's profile frame with a UserModel
 * extra, 1 is LiveRoom's avatar, and any other value is GarageFragment. Kinds other than 0 take a
 * String sound extra. target and extra must match the kind, or the casts throw ClassCastException.
 */
public final class ImageLoadCallback implements SvgaPlayCallback {
    public final int kind;
    public final Serializable extra;
    public final Object target;

    public ImageLoadCallback(Object target, Serializable extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void clearImage() {
        switch (this.kind) {
        case 0:
            Home home = (Home) this.target;
            // For kind 0, clearing falls back to loading the user's profile frame as a plain
            // image.
            Constants.loadImage(home, ((UserModel) this.extra).getProfileFrame(), home.profileFrameView, -1);
            break;
        case 1:
            // Kind 1 leaves the avatar as it is.
            break;
        default:
            ((GarageFragment) this.target).svgaView.setImageBitmap(null);
            break;
        }
    }

    @Override
    public final void onVideoReady(SvgaResult videoItem) {
        switch (this.kind) {
        case 0:
            SvgaDrawable drawable = new SvgaDrawable(videoItem);

            Home home = (Home) this.target;
            home.profileFrameView.setImageDrawable(drawable);
            home.profileFrameView.startAnimation();
            break;
        case 1:
            SvgaDrawable drawable2 = new SvgaDrawable(videoItem);
            LiveRoom room = (LiveRoom) this.target;
            room.binding.avatarImage.setImageDrawable(drawable2);
            room.binding.avatarImage.startAnimation();
            room.playAnimationSound((String)this.extra);
            break;
        default:
            SvgaDrawable drawable3 = new SvgaDrawable(videoItem);
            GarageFragment garageFragment = (GarageFragment) this.target;
            garageFragment.svgaView.setImageDrawable(drawable3);
            garageFragment.svgaView.startAnimation();
            garageFragment.playAnimationSound((String)this.extra);
            break;
        }
    }
}
