/*
 * Binds one prompt to the room and to the seat position it was opened for. Both buttons dismiss
 * the dialog themselves, and only confirm goes on to the room.
 */
package app.dialogs;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;

/**
 * The "Join Call" prompt of an empty party seat (SeatClickListener): confirming takes that seat,
 * cancelling closes the prompt.
 */
public final class JoinCallClickListener implements DialogActionCallback {
    public final LiveRoom room;
    public final int position;
    public final int kind;

    public JoinCallClickListener(LiveRoom room, int position, int kind) {
        this.room = room;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        // The prompt is closed first; the seat is then requested by the position stored at
        // construction.
        dialog.dismiss();
        room.joinRoomAsSubscriber(position);
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
