/*
 * Removes one room from GlobalRoomsFragment's list when a follow-status or room-join-status
 * broadcast names it by roomId. A null intent, any other action or a missing roomId extra does
 * nothing.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;

public final class HomeRoomJoinReceiver extends BroadcastReceiver {
    public final GlobalRoomsFragment owner;

    public HomeRoomJoinReceiver(GlobalRoomsFragment globalRoomsFragment) {
        this.owner = globalRoomsFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null || (!intent.getAction().equals("ACTION_USER_FOLLOW_STATUS_UPDATED") && !intent.getAction().equals("ROOM_JOIN_REQUEST_STATUS"))) {
            return;
        }
        Constants.logData("Live", "NOTI_ROOM_JOIN_REQUEST_STATUS received");
        String stringExtra = intent.getStringExtra("roomId");
        if (stringExtra != null) {
            int i = 0;
            while (true) {
                GlobalRoomsFragment globalRoomsFragment = this.owner;
                if (i < globalRoomsFragment.rooms.size()) {
                    // The room id is turned into text and compared case-insensitively with the
                    // extra. Only the first match is removed through the adapter, and the loop
                    // then ends. For example, the extra "42" matches a room whose id is 42.
                    if (stringExtra.equalsIgnoreCase("" + ((RoomModel) globalRoomsFragment.rooms.get(i)).getRoom().getRoomId())) {
                        globalRoomsFragment.adapter.removeItem(i);
                        return;
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }
}
