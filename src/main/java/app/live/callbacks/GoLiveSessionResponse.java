/*
 * Handles the server reply to a request made from the go-live screen while a progress dialog is
 * showing. Both outcomes first dismiss that dialog if it is still visible. On status 1, the stored
 * user's chat-room id is filled from the reply when needed, the server message is shown, and the
 * activity finishes with result -1 (RESULT_OK).
 */
package app.live.callbacks;

import android.app.Dialog;

import com.galrirex.app.activities.GoLive;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class GoLiveSessionResponse implements VolleyHelper.OnResponseHelper {
    public final GoLive activity;
    public final Dialog dialog;

    public GoLiveSessionResponse(GoLive goLive, Dialog dialog) {
        this.activity = goLive;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String str) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Constants.showToastShort(this.activity, str);
    }

    @Override
    public final void onSuccess(String str) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, str);
        // Any status other than 1 keeps the activity open and only shows the server message.
        if (simpleResponseModel.getStatus() == 1) {
            UserModel userModel = Constants.getPrefs().getUserModel();
            // The stored chat-room id is replaced and saved only when it is shorter than five
            // characters, so an id of normal length is kept as is.
            if (userModel.getChatRoomId().length() < 5) {
                userModel.setChatRoomId(simpleResponseModel.getPayload().getChatRoomId());
                userModel.setChatRoomId(simpleResponseModel.getPayload().getChatRoomId());
                Constants.getPrefs().setUserModel(userModel);
            }
            GoLive goLive = this.activity;
            Constants.showToastShort(goLive, simpleResponseModel.getMsg());
            goLive.setResult(-1);
            goLive.finish();
            return;
        }
        Constants.showToastShort(this.activity, simpleResponseModel.getMsg());
    }
}
