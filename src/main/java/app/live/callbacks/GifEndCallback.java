/*
 * Reacts to the end of a GIF by kind. The owner's type depends on the kind and is cast in each
 * branch, so each kind needs the matching owner.
 */
package app.live.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.leaderboard.GarageFragment;

/**
 * The end of a GIF animation (imported as app.anim.PlaybackEndCallback and anim.AnimationCallback):
 * kind 1 a gift or entrance GIF in the room's banner (LiveRoomEntryTask mode 0): the banner hides,
 * its sound stops and the room may play the next animation; kind 2 the emoji GIF on the host's seat
 * (LiveRoomViewCallback), which hides; kind 3 a garage vehicle's preview (LiveRoomEntryTask for
 * GarageFragment), which frees the fragment for the next one.
 */
public final class GifEndCallback extends Animatable2Compat.AnimationCallback {
    public final Object owner;
    public final int kind;

    public GifEndCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        switch (kind) {
            case 1: {
                LiveRoomEntryTask task = (LiveRoomEntryTask) owner;
                // The room is reached through the entry task's target, so kind 1 needs a task
                // whose target is a LiveRoom.
                com.galrirex.app.activities.LiveRoom room = (com.galrirex.app.activities.LiveRoom) task.target;
                room.binding.svgaBanner.setVisibility(View.GONE);
                room.stopAnimationSound();
                room.isPkRunning = false;
                break;
            }
            case 2:
                ((LiveRoomViewCallback) owner).liveRoom.binding.svgaBanner.setVisibility(View.GONE);
                break;
            // The default branch covers kind 3 and any other value, all treated as a garage
            // preview. Resetting loading lets the fragment accept its next preview request.
            default:
                ((GarageFragment) ((LiveRoomEntryTask) owner).target).loading = false;
                break;
        }
    }
}
