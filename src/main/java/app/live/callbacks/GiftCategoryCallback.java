/*
 * Parses a gift category response and, when its status is 1, replaces the live room's chatMessages
 * list with the returned gift categories; failures are ignored.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.GiftCategoryResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class GiftCategoryCallback implements VolleyHelper.OnResponseHelper {
    public final LiveRoom room;

    public GiftCategoryCallback(LiveRoom room) {
        this.room = room;
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onSuccess(String string) {
        GiftCategoryResponseModel res =
            (GiftCategoryResponseModel) JsonHelper.fromJson(GiftCategoryResponseModel.class,
                string);
        if(res.getStatus() == 1) {
            LiveRoom liveRoom = this.room;
            // Clearing before addAll makes the list hold only this response's categories, so
            // repeated responses do not pile up duplicates.
            liveRoom.chatMessages.clear();
            liveRoom.chatMessages.addAll(res.getPayload().getGiftCatList());
        }
    }
}
