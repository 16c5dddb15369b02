/*
 * Turns a tap into one of two local broadcasts and swaps the tapped button's image to match.
 */
package app.room;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrirex.app.activities.LiveRoom;

/**
 * The music sheet's play button (kind 9): with a song selected it pauses the room's music while
 * it plays and resumes it otherwise; LiveRoomCommandReceiver does the mixing on the broadcast.
 */
public final class MusicButtonClickListener implements View.OnClickListener {
    /**
     * Supplies the adapter's selected song id and the context for LocalBroadcastManager.
     */
    public final MusicBottomSheet fragment;
    public final int kind;

    public MusicButtonClickListener(MusicBottomSheet fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // -1 means no song is selected; there is nothing to play or pause.
        if (fragment.adapter.selectedId == -1L) return;
        // The direction comes from LiveRoom.isMusicPlaying at the moment of the tap; this method
        // reads the flag but never sets it.
        boolean pause = LiveRoom.isMusicPlaying;
        // The image below is chosen by the same flag as this broadcast, so the button and the
        // request always agree.
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent(pause ? "ACTION_PAUSE_MUSIC" : "ACTION_RESUME_MUSIC"));
        ((ImageView) v).setImageResource(pause ? 2131231683 : 2131231682);
    }
}
