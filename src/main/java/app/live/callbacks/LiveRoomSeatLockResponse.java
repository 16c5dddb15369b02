package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.LockSeatsRM;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

/**
 * Applies the server's lock state for one seat to the shared locked-seat list, then tells the rest
 * of the room.
 */
public final class LiveRoomSeatLockResponse implements VolleyHelper.OnResponseHelper {
    public final LiveRoom liveRoom;
    public final int seatIndex;

    public LiveRoomSeatLockResponse(LiveRoom liveRoom, int seatIndex) {
        this.liveRoom = liveRoom;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onFailure(String str) {
        Constants.showToastLong(this.liveRoom.context, str);
    }

    @Override
    public final void onSuccess(String str) {
        LockSeatsRM lockSeatsRM = (LockSeatsRM) JsonHelper.fromJson(LockSeatsRM.class, str);
        // Status 1 is success. Any other status only shows the server message.
        if (lockSeatsRM.getStatus() == 1) {
            int isSeatLocked = lockSeatsRM.getPayload().getIsSeatLocked();
            int seatIndex = this.seatIndex;
            // 1 means locked and any other value means unlocked.
            if (isSeatLocked == 1) {
                LiveRoom.roomSubscribers.getPayload().getLockedSeats().add(Integer.valueOf(seatIndex));
            } else {
                // Boxing with Integer.valueOf makes List.remove drop the seat number itself. With
                // a bare int, remove(3) would drop the entry at position 3.
                LiveRoom.roomSubscribers.getPayload().getLockedSeats().remove(Integer.valueOf(seatIndex));
            }
            this.liveRoom.subscriberAdapter.notifyItemChanged(seatIndex);
            // The update is sent to others only when the chat helper is ready and the room is
            // joined. Otherwise only the local seat redraws. During PK, the PK ids replace the
            // room's own ids.
            if (AgoraChatHelper.isReady() && this.liveRoom.isAgoraJoined) {
                LiveRoom liveRoom = this.liveRoom;
                String valueOf = liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId());
                LiveRoom liveRoom2 = this.liveRoom;
                AgoraChatHelper.sendCommandMsg(valueOf, liveRoom2.isPkActive() ? liveRoom2.pkChatRoomId : String.valueOf(liveRoom2.roomModel.getRoom().getAgoraChatRoomId()), "ROOM_COMMAND_SEAT_LOCK_STATUS_UPDATE", LiveRoom.getLoggedInUser(), String.valueOf(seatIndex), new ChatResultCallback(this, 7));
                return;
            }
            return;
        }
        Constants.showToastLong(this.liveRoom.context, lockSeatsRM.getMsg());
    }
}
