/*
 * Refreshes the room's coin counter from a server reply, animating from the old amount to the new
 * one; failures and statuses other than 1 leave it unchanged.
 */
package app.live.callbacks;

import app.json.JsonParser;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class RoomCoinsRefreshHandler implements VolleyHelper.OnResponseHelper {
    public final LiveRoom room;

    public RoomCoinsRefreshHandler(LiveRoom room) {
        this.room = room;
    }

    @Override
    public void onFailure(String failureResponse) {}

    @Override
    public void onSuccess(String successResponse) {
        var response = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, successResponse);
        if (response.getStatus() == 1) {
            // The tag holds the last shown amount, or 0 if none. Example: tag 100 and payload 250
            // animate from 100 to 250, and the tag is set to 250 before the animation starts.
            var currentAmount = room.binding.coinsText.getTag() == null ? 0 : (int) room.binding.coinsText.getTag();
            var newAmount = response.getPayload().getAvailableCoins();
            room.binding.coinsText.setTag(newAmount);
            room.animateCountText(room.binding.coinsText, currentAmount, newAmount);
        }
    }
}
