/*
 * Stores the user profile fetched for UserProfileSheet and binds it to the views; a failure only
 * shows the error message.
 */
package app.room;

import com.galrirex.app.models.ResponseModels.OtherUserProfileResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

/** Stores the loaded user profile in UserProfileSheet and binds it unless the sheet is detached. */
public final class UserProfileResponseHandler implements VolleyHelper.OnResponseHelper {
    public final UserProfileSheet fragment;

    public UserProfileResponseHandler(UserProfileSheet fragment) {
        this.fragment = fragment;
    }

    @Override public final void onFailure(String msg) {
        Constants.showToastShort(fragment.context, msg);
    }

    @Override public final void onSuccess(String json) {
        OtherUserProfileResponseModel model = (OtherUserProfileResponseModel) JsonHelper.parse(OtherUserProfileResponseModel.class, json);
        if (model.getStatus() != 1) return;
        UserProfileSheet f = fragment;
        // The user is stored even when the sheet is detached, so a later bindUser still sees the
        // loaded profile; a status other than 1 keeps the previous user.
        f.user = model.getPayload().getUserModel();
        if (!f.isDetached()) f.bindUser();
    }
}
