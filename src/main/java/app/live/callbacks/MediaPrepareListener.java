/*
 * Starts playback once a MediaPlayer is prepared: mode 0 starts the LiveRoom target's
 * animationPlayer, any other mode the GarageFragment target's soundPlayer. The mediaPlayer
 * argument is not read.
 */
package app.live.callbacks;

import android.media.MediaPlayer;

import com.galrirex.app.activities.LiveRoom;

import app.leaderboard.GarageFragment;

public final class MediaPrepareListener implements MediaPlayer.OnPreparedListener {

    public final int mode;
    public final Object target;

    public MediaPrepareListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i2 = mode;
        Object obj = target;
        switch (i2) {
            case 0:
                ((LiveRoom) obj).animationPlayer.start();
                return;
            default:
                ((GarageFragment) obj).soundPlayer.start();
                return;
        }
    }
}
