/*
 * Parses the opponent profile reply and, only when the status is 1, stores the user model on the
 * room before updating the header name and avatar.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.OtherUserProfileResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

/**
 * The PK opponent's profile (getProfileDataByUniqueIdUrl): stored as the room's userModel, the
 * opponent the PK views, gift recipients and the result dialog read, and shown on the PK header.
 */
public final class PkProfileResponseHelper implements VolleyHelper.OnResponseHelper {
    public final LiveRoom room;

    public PkProfileResponseHelper(LiveRoom room) {
        this.room = room;
    }

    @Override
    public final void onFailure(String message) {
        // A failure is only logged, leaving any earlier userModel and header in place.
        Constants.logData("LiveRoomPK", "opponent profile failed: " + message);
    }

    @Override
    public final void onSuccess(String response) {
        OtherUserProfileResponseModel model = JsonParser.fromJson(OtherUserProfileResponseModel.class, response);
        if (model.getStatus() == 1) {
            // The model is stored before the views are set, since the name and avatar are read
            // back from room.userModel. A status other than 1 leaves both the model and the header
            // unchanged.
            room.userModel = model.getPayload().getUserModel();
            room.binding.textP.setText(room.userModel.getDisplayName());
            Constants.loadImage(room, room.userModel.getProfilePicUrl(), room.binding.avatarD, 2131231598);
        }
    }
}
