/*
 * Parses a join request response and shows the room's join request badge only when the returned
 * list has entries.
 */
package app.live.callbacks;

import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.JoinRequestResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class JoinRequestCallback implements VolleyHelper.OnResponseHelper {
    public final LiveRoom room;

    public JoinRequestCallback(LiveRoom room) {
        this.room = room;
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onSuccess(String string) {
        JoinRequestResponseModel res =
            (JoinRequestResponseModel) JsonHelper.fromJson(JoinRequestResponseModel.class,
                string);
        // A status other than 1, or any failure, leaves the badge as it was. With status 1, an
        // empty list hides the badge with GONE, which also frees its layout space.
        if(res.getStatus() == 1) {
            room.binding.joinRequestBadge.setVisibility(res.getPayload().getJoinRequests()
                .getJoinRequestList().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
