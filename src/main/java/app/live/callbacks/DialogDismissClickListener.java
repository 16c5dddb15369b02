/*
 * Handles a click on a dialog button. Modes 0 and 1 only close the dialog. Any other mode also
 * ends the live room screen.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final LiveRoom room;
    public final Dialog dialog;
    public final int mode;

    public DialogDismissClickListener(LiveRoom room, Dialog dialog, int mode) {
        this.mode = mode;
        this.room = room;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The mode is fixed in the constructor, so one instance always takes the same branch; for
        // example, mode 2 falls to the default case.
        switch (mode) {
            case 0 -> this.dialog.dismiss();
            case 1 -> this.dialog.dismiss();
            default -> {
                // Dismiss and leave the room with an OK result.
                this.dialog.dismiss();
                this.room.setResult(-1);
                this.room.finish();
            }
        }
    }
}
