/*
 * Glide listener for the live room's GIF animation view. A loaded GIF is set to play three times
 * and gets an end callback, while a failed load hides the view. Both methods return false, so
 * Glide still hands the resource or the error to the target itself.
 */
package app.live.callbacks;



import com.galrirex.app.activities.LiveRoom;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;


public final class LiveRoomViewCallback implements RequestListener<GifDrawable> {
    public final LiveRoom liveRoom;

    public LiveRoomViewCallback(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> listener, DataSource dataSource, boolean isFirstResource) {
        // The request is built with asGif(), so the resource is a GifDrawable.
        GifDrawable animatedDrawable = resource;
        // A finite loop count lets the animation reach an end, which the GifEndCallback registered
        // next listens for.
        animatedDrawable.setLoopCount(3);
        animatedDrawable.registerAnimationCallback(new GifEndCallback(this, 2));
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // 8 is View.GONE, so a failed load takes the view out of the layout.
        this.liveRoom.binding.animationView.setVisibility(8);
        return false;
    }
}
