/*
 * Main-thread actions posted by the RTC event handler, chosen by a code. They hide the audio-only
 * notice, refresh seat 0, mark the room not live and prompt to leave, show a weak-network toast,
 * or clear the active-speaker flag on every seat in one of two lists. The field named room holds
 * the handler, and the LiveRoom is reached through it.
 */
package app.live.callbacks;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.Constants;

public final class RoomUiRunnable implements Runnable {
    public final LiveRoomRtcEventHandler room;
    public final int action;

    public RoomUiRunnable(LiveRoomRtcEventHandler liveRoomRtcEventHandler, int i) {
        this.action = i;
        this.room = liveRoomRtcEventHandler;
    }

    @Override
    public final void run() {
        int i = this.action;
        LiveRoomRtcEventHandler liveRoomRtcEventHandler = this.room;
        switch (i) {
            case 0:
                liveRoomRtcEventHandler.room.binding.audioOnlyNotice.setVisibility(8);
                return;
            case 1:
                liveRoomRtcEventHandler.room.subscriberAdapter.notifyItemChanged(0);
                return;
            case 2:
                LiveRoom liveRoom = liveRoomRtcEventHandler.room;
                // setIsLive(0) runs first, so the leave confirmation and the refresh both happen
                // after the model already says the room is not live.
                liveRoom.roomModel.getRoom().setIsLive(0);
                liveRoom.showLeaveConfirmation();
                liveRoom.refreshRoomView();
                return;
            case 3:
                Constants.showToastShort(liveRoomRtcEventHandler.room.context, R.string.network_is_weak);
                return;
            case 4:
                // Code 4 clears subscriberPending and the default code clears subscribers. Both
                // then notify giftAdapter for positions 0 up to subscribers.size() - 1.
                for (int i2 = 0; i2 < liveRoomRtcEventHandler.room.subscriberPending.size(); i2++) {
                    ((SubscribersResponseModel.Payload.Subscribers) liveRoomRtcEventHandler.room.subscriberPending.get(i2)).setActiveSpeaker(false);
                }
                LiveRoom liveRoom2 = liveRoomRtcEventHandler.room;
                liveRoom2.giftAdapter.notifyItemRangeChanged(0, liveRoom2.subscribers.size());
                return;
            default:
                for (int i3 = 0; i3 < liveRoomRtcEventHandler.room.subscribers.size(); i3++) {
                    ((SubscribersResponseModel.Payload.Subscribers) liveRoomRtcEventHandler.room.subscribers.get(i3)).setActiveSpeaker(false);
                }
                LiveRoom liveRoom3 = liveRoomRtcEventHandler.room;
                liveRoom3.giftAdapter.notifyItemRangeChanged(0, liveRoom3.subscribers.size());
                return;
        }
    }
}
