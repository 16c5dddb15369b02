/*
 * Handles the reply to a room's subscriber fetch. It stores the parsed reply in the static
 * LiveRoom.roomSubscribers and, on status 1, posts an update to the UI thread. Both outcomes clear
 * the room's fetching flag. If refreshes were requested during the fetch, both outcomes also reset
 * the count and fetch once more.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import app.json.JsonParser;
import app.util.DispatchRunnable;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class SubscribersCallback implements VolleyHelper.OnResponseHelper {
    public final LiveRoom room;

    public SubscribersCallback(LiveRoom room) {
        this.room = room;
    }

    @Override
    public final void onFailure(String string) {
        LiveRoom room = this.room;

        room.isCountFetching = false;

        // Any number of pending refreshes collapse into a single new fetch.
        if (room.pendingRefreshCount > 0) {
            room.pendingRefreshCount = 0;
            room.loadSubscribers();
        }
    }

    @Override
    public final void onSuccess(String response) {
        // Stored before the status check, so the field holds the latest reply whatever its status.
        LiveRoom.roomSubscribers = JsonParser.<SubscribersResponseModel> fromJson(SubscribersResponseModel.class, response);

        LiveRoom room = this.room;

        if (LiveRoom.roomSubscribers.getStatus() == 1) {
            room.runOnUiThread(new DispatchRunnable(this, 17));
        } else if (LiveRoom.roomSubscribers.getStatus() == 2) {
            room.getClass();
        }

        room.isCountFetching = false;

        if (room.pendingRefreshCount > 0) {
            room.pendingRefreshCount = 0;
            room.loadSubscribers();
        }
    }
}
