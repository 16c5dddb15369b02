/*
 * Refreshes one row of LiveRoomsOfFollowingsFragment's grid when a local broadcast names a room.
 */
package app.leaderboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrirex.app.utils.Constants;

public final class RoomJoinRequestReceiver extends BroadcastReceiver {
    public final LiveRoomsOfFollowingsFragment owner;

    public RoomJoinRequestReceiver(LiveRoomsOfFollowingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the follow-status and join-request actions are handled. Any other action, such as
        // LIVE_ROOM_CLOSED from the same filter, does nothing.
        if (intent != null && intent.getAction() != null && (intent.getAction().equals("ACTION_USER_FOLLOW_STATUS_UPDATED") || intent.getAction().equals("ROOM_JOIN_REQUEST_STATUS"))) {

            Constants.logData("LiveRoomsOfFollowingsFr", "NOTI_ROOM_JOIN_REQUEST_STATUS received");

            String RoomId = intent.getStringExtra("roomId");
            if (RoomId != null) {
                for (int i = 0; i < owner.rooms.size(); i++) {
                    // The numeric room id is turned into a string and compared ignoring case, and
                    // only the first match is refreshed. For example, a roomId extra of 42
                    // refreshes the row for room 42.
                    if (RoomId.equalsIgnoreCase(owner.rooms.get(i).getRoom().getRoomId() + "")) {
                        owner.roomsAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
