/*
 * Carries out one of two leave actions confirmed in a LiveRoom dialog, chosen by action. Action 0
 * dismisses the dialog and gives up the logged-in user's seat, and any other value dismisses it
 * and closes the room screen with RESULT_OK.
 */
package app.live.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

public final class LeaveRoomClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final LiveRoom liveRoom;
    public final int action;

    public LeaveRoomClickListener(LiveRoom liveRoom, Dialog dialog, int action) {
        this.action = action;
        this.liveRoom = liveRoom;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {

        switch (action) {
            case 0:
                int actionType = LiveRoom.defaultSeatIndex;

                liveRoom.getClass();
                dialog.dismiss();
                Constants.logData("LiveRoom", "Leave room called");
                liveRoom.leaveSeat(LiveRoom.getLoggedInUser().getId(), LiveRoom.getLoggedInUser().getUniqueId());
                break;

            default:
                int leaveType = LiveRoom.defaultSeatIndex;

                liveRoom.getClass();
                dialog.dismiss();
                // The isRoomActive check lets finish run at most once; the flag is cleared
                // afterwards, so a second click only dismisses the dialog.
                if (liveRoom.isRoomActive) {
                    liveRoom.setResult(Activity.RESULT_OK);
                    liveRoom.finish();
                    liveRoom.isRoomActive = false;
                }
                break;
        }
    }
}
