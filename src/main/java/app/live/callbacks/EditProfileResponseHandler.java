/*
 * Handles the server reply to a profile edit made from the EditProfile screen. Both callbacks
 * first close the progress dialog if it is still showing, then toast the server's message or the
 * error. A reply with status 1 reloads the profile data, broadcasts PROFILE_DATA_UPDATED locally
 * and finishes the activity. Any other status keeps the screen open.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.activities.EditProfile;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class EditProfileResponseHandler implements VolleyHelper.OnResponseHelper {

    public final Dialog progressDialog;
    public final EditProfile activity;

    public EditProfileResponseHandler(EditProfile activity, Dialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String response) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, response);
        Constants.showToastShort(activity, simpleResponseModel.getMsg());

        if (simpleResponseModel.getStatus() == 1) {
            Constants.getProfileData(activity);
            // Only receivers registered with LocalBroadcastManager for this exact action string
            // are notified, and only within the app's process.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("PROFILE_DATA_UPDATED"));
            activity.finish();
        }
    }

    @Override
    public void onFailure(String error) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        Constants.showToastShort(activity, error);
    }
}
