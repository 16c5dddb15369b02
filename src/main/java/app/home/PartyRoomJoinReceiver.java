/*
 * Refreshes one cell of the party room list when a follow-status or join-request broadcast names a
 * room in it.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrirex.app.utils.Constants;

public final class PartyRoomJoinReceiver extends BroadcastReceiver {
    public final PartyRoomsFragment owner;

    public PartyRoomJoinReceiver(PartyRoomsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        // Any other action that passes the fragment's filter falls through without effect.
        if (intent.getAction().equals("ACTION_USER_FOLLOW_STATUS_UPDATED") || intent.getAction().equals("ROOM_JOIN_REQUEST_STATUS")) {
            Constants.logData("Party", "NOTI_ROOM_JOIN_REQUEST_STATUS received");
            String idStr = intent.getStringExtra("roomId");
            if (idStr != null) {

                for (int i = 0; i < owner.rooms.size(); i++) {

                    // The id is compared as text, ignoring case, against each room id. Only the
                    // first matching row is rebound, and no match changes nothing.
                    if (idStr.equalsIgnoreCase("" + owner.rooms.get(i).getRoom().getRoomId())) {
                        owner.adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
