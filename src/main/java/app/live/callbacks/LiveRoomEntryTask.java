package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import app.anim.PlaybackEndCallback;
import app.drawable.AnimatedDrawable;
import app.image.ImageLoadListener;
import app.leaderboard.GarageFragment;
import app.load.LoadSource;
import app.target.ImageTarget;

/**
 * Mode 0 drives a LiveRoom and any other mode a GarageFragment, so target must be of that type or
 * the casts throw.
 */
public final class LiveRoomEntryTask implements ImageLoadListener {
    public final String roomId;
    public final Object target;
    public final int mode;

    public LiveRoomEntryTask(String roomId, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.roomId = roomId;
    }

    @Override
    public void onResourceReady(Object message, Object user, ImageTarget context, LoadSource enqueuingTime, boolean stop) {
        switch (mode) {
            // Both branches do the same thing, and message must be an AnimatedDrawable.
            case 0 -> this.execute((AnimatedDrawable) message);
            default -> this.execute((AnimatedDrawable) message);
        }
    }

    @Override
    public void onLoadFailed() {
        switch (mode) {
            // Clears the busy flag so the target is not left waiting for an animation that never
            // plays.
            case 0 -> ((LiveRoom) target).isPkRunning = false;
            default -> ((GarageFragment) target).loading = false;
        }
    }

    // Plays the animation once and marks the target busy until playback ends.
    public boolean execute(AnimatedDrawable pipe) {
        LiveRoom room;
        switch (mode) {
            case 0 -> {
                room = (LiveRoom) target;
                room.isPkRunning = true;
                room.playAnimationSound(this.roomId);
                pipe.setLoopCount(1);
                // The callback tag is 1 here and 3 below, one per mode.
                pipe.registerAnimationCallback(new PlaybackEndCallback(this, 1));
                return false;
            }
            default -> {
                ((GarageFragment) this.target).loading = true;
                pipe.setLoopCount(1);
                pipe.registerAnimationCallback(new PlaybackEndCallback(this, 3));
                return false;
            }
        }
    }
}
