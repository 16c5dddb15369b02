/*
 * Processes the server reply to a leave-seat request in the live room. Transport failures and
 * replies whose status is not 1 are shown as short toasts. On status 1 the viewer stops being a
 * subscriber. If the RTC engine exists, the room leaves its channel, rejoins with the token from
 * the payload and switches its UI to the attendee layout.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class LeaveSeatResponseHelper implements VolleyHelper.OnResponseHelper {

    public final LiveRoom liveRoom;

    public LeaveSeatResponseHelper(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public final void onFailure(String response) {
        Constants.showToastShort(liveRoom, response);
    }

    @Override
    public final void onSuccess(String response) {
        SimpleResponseModel res = (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, response);
        // Only status 1 counts as success; any other value shows the server's message and leaves
        // the room state untouched.
        if (res.getStatus() == 1) {
            liveRoom.isSubscriber = false;
            // With no engine only the subscriber flag changes; the channel and UI are not touched.
            if (liveRoom.rtcEngine != null) {
                Constants.logData("LiveRoom", "Calling From : leaveSeat");
                liveRoom.leaveChannel();
                // The payload's token is stored in lastChannel first, so the room keeps the value
                // it has just joined with.
                liveRoom.lastChannel = res.getPayload().getRtcToken();
                liveRoom.joinChannel(liveRoom.lastChannel);
                Constants.logData("LiveRoomPK", "Calling From : leaveSeat");
                LiveRoom.updateUIForAttendee(liveRoom);
            }
        } else {
            Constants.showToastShort(liveRoom, res.getMsg());
        }
    }
}
