/*
 * Stops the animation sound when a MediaPlayer finishes playing: mode 0 calls stopAnimationSound
 * on a LiveRoom target, and any other mode calls it on a GarageFragment.
 */
package app.live.callbacks;

import android.media.MediaPlayer;

import com.galrirex.app.activities.LiveRoom;

import app.leaderboard.GarageFragment;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int mode;
    public final Object target;

    public MediaCompletionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i2 = mode;
        Object obj = target;
        switch (i2) {
            case 0:
                int i3 = LiveRoom.musicVolume;
                ((LiveRoom) obj).stopAnimationSound();
                return;
            // The cast throws ClassCastException if the target does not match its mode.
            default:
                int i4 = GarageFragment.DEFAULT_MODE;
                ((GarageFragment) obj).stopAnimationSound();
                return;
        }
    }
}
