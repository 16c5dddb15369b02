/*
 * Glide listener for one-shot GIF animations, used by two owners picked by mode. Mode 0 targets a
 * LiveRoom and also plays a sound for roomId; any other mode targets a GarageFragment. When the
 * GIF loads, execute marks the owner busy and registers a GifEndCallback. When loading fails, the
 * busy flag is cleared so the owner is not left stuck.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;

import app.leaderboard.GarageFragment;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class LiveRoomEntryTask implements RequestListener<GifDrawable> {
    public final String roomId;
    public final Object target;
    public final int mode;

    public LiveRoomEntryTask(String roomId, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.roomId = roomId;
    }

    @Override
    public boolean onResourceReady(GifDrawable message, Object user, Target<GifDrawable> context, DataSource enqueuingTime, boolean stop) {
        switch (mode) {
            // Both branches do the same thing; message is the GifDrawable the request loaded.
            case 0 -> this.execute(message);
            default -> this.execute(message);
        }
        // Returning false lets Glide go on and set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        switch (mode) {
            case 0 -> ((LiveRoom) this.target).isPkRunning = false;
            default -> ((GarageFragment) this.target).loading = false;
        }
        // Returning false lets Glide still pass the failure on to the target.
        return false;
    }

    // Plays the animation once and marks the target busy until playback ends.
    public boolean execute(GifDrawable pipe) {
        LiveRoom room;
        switch (mode) {
            case 0 -> {
                room = (LiveRoom) target;
                room.isPkRunning = true;
                room.playAnimationSound(this.roomId);
                pipe.setLoopCount(1);
                // Loop count 1 makes the GIF play a single pass, so the registered callback's end
                // event fires after that one pass.
                pipe.registerAnimationCallback(new GifEndCallback(this, 1));
                return false;
            }
            default -> {
                ((GarageFragment) this.target).loading = true;
                pipe.setLoopCount(1);
                pipe.registerAnimationCallback(new GifEndCallback(this, 3));
                return false;
            }
        }
    }
}
