/*
 * Runs a live room UI action chosen by mode. Mode 0 opens the mention keyboard dialog for the
 * given display name. Any other mode shows the text as a slide-in banner.
 */
package app.live.callbacks;

import android.os.Bundle;

import com.galrirex.app.activities.LiveRoom;

import app.leaderboard.MentionDialogFragment;

public final class LiveRoomRunnable implements Runnable {
    public final int mode;
    public final LiveRoom room;
    public final String text;

    public LiveRoomRunnable(LiveRoom room, String text, int mode) {
        this.mode = mode;
        this.room = room;
        this.text = text;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                LiveRoom liveRoom = this.room;
                String displayName = this.text;
                MentionDialogFragment kbd = new MentionDialogFragment();
                Bundle args = new Bundle();
                args.putInt("roomId", liveRoom.roomModel.getRoom().getRoomId());
                // pkRoomId must hold a decimal integer; a null or non-numeric value makes parseInt
                // throw NumberFormatException before the dialog is shown.
                args.putInt("pkRoomId", Integer.parseInt(liveRoom.pkRoomId));
                args.putString("displayName", displayName);
                kbd.setArguments(args);
                kbd.show(liveRoom.getSupportFragmentManager(), "Keyboard");
            }
            case 1 -> this.room.showSlideInBanner(this.text);
            default -> this.room.showSlideInBanner(this.text);
        }
    }
}
