/*
 * Applies a room-settings response to a LiveRoom. On status 1 it stores the settings, copies
 * theme, name and password into the room model, and loads the background image. For a PARTY room
 * it also grows or shrinks two parallel seat lists to the new maximum, then rebinds the views. A
 * failure only rebinds with the current data, and any other status changes nothing.
 */
package app.live.callbacks;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.RoomSettingsRM;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class RoomSettingsResponseListener implements VolleyHelper.OnResponseHelper {
    public final LiveRoom room;

    public RoomSettingsResponseListener(LiveRoom liveRoom) {
        this.room = liveRoom;
    }

    @Override
    public final void onFailure(String str) {
        int i = LiveRoom.defaultSeatIndex;
        this.room.bindRoomViews(false);
    }

    @Override
    public final void onSuccess(String str) {
        RoomSettingsRM roomSettingsRM = (RoomSettingsRM) JsonParser.parse(RoomSettingsRM.class, str);
        if (roomSettingsRM.getStatus() == 1) {
            LiveRoom liveRoom = this.room;
            liveRoom.roomSettings = roomSettingsRM.getPayload().getRoomSettings();
            liveRoom.roomModel.getRoom().setRoomThemeId(liveRoom.roomSettings.getRoomThemeId());
            liveRoom.roomModel.getRoom().setRoomTheme(liveRoom.roomSettings.getRoomTheme());
            liveRoom.roomModel.getRoom().setRoomName(liveRoom.roomSettings.getRoomName());
            liveRoom.roomModel.getRoom().setPassword(liveRoom.roomSettings.getPassword());
            // The image load is skipped while the activity is finishing.
            if (!liveRoom.isFinishing()) {
                Constants.loadImage(liveRoom, liveRoom.roomSettings.getRoomTheme(), liveRoom.binding.roomBackground, R.drawable.def_room_bg);
            }
            if (liveRoom.roomModel.getRoom().getRoomType().equalsIgnoreCase("PARTY")) {
                // subscribers with subscriberAdapter and subscriberPending with giftAdapter change
                // by the same count. For example, 8 seats now and a maximum of 10 adds 2 empty
                // seats to the end of each list.
                if (liveRoom.roomSettings.getMaxSeatCount() > liveRoom.seatCount) {
                    int maxSeatCount = liveRoom.roomSettings.getMaxSeatCount() - liveRoom.seatCount;
                    for (int i = 0; i < maxSeatCount; i++) {
                        liveRoom.subscribers.add(new SubscribersResponseModel.Payload.Subscribers());
                        liveRoom.subscriberAdapter.notifyItemInserted(liveRoom.subscribers.size() - 1);
                        liveRoom.subscriberPending.add(new SubscribersResponseModel.Payload.Subscribers());
                        liveRoom.giftAdapter.notifyItemInserted(liveRoom.subscriberPending.size() - 1);
                    }
                    liveRoom.seatCount = liveRoom.roomSettings.getMaxSeatCount();
                } else {
                    // Shrinking takes one seat at a time from the end of each list, notifying the
                    // last position before removing it. If the maximum equals seatCount, the count
                    // is 0 and nothing is removed.
                    int maxSeatCount2 = liveRoom.seatCount - liveRoom.roomSettings.getMaxSeatCount();
                    for (int i2 = 0; i2 < maxSeatCount2; i2++) {
                        liveRoom.subscriberAdapter.notifyItemRemoved(liveRoom.subscribers.size() - 1);
                        liveRoom.subscribers.remove(liveRoom.subscribers.size() - 1);
                        liveRoom.giftAdapter.notifyItemRemoved(liveRoom.subscriberPending.size() - 1);
                        liveRoom.subscriberPending.remove(liveRoom.subscriberPending.size() - 1);
                    }
                    liveRoom.seatCount = liveRoom.roomSettings.getMaxSeatCount();
                }
            }
            liveRoom.bindRoomViews(false);
        }
    }
}
