/*
 * Handles the result of a profile update sent from the signed-in user's profile. It first
 * dismisses the progress dialog, reloads the profile data on status 1, and shows the server's
 * message through the fragment's host whatever the status. A failed request shows its error text
 * the same way.
 */
package app.profile;

import android.app.Dialog;

import app.json.JsonParser;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class ProfileUpdateHandler implements VolleyHelper.OnResponseHelper {
    public final MyProfileFragment fragment;
    public final Dialog dialog;

    public ProfileUpdateHandler(MyProfileFragment fragment2, Dialog dialog2) {
        this.fragment = fragment2;
        this.dialog = dialog2;
    }

    @Override
    public final void onSuccess(String str) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, str);
        if (simpleResponseModel.getStatus() == 1) {
            // Only status 1 triggers the reload; the message below is shown for every status.
            Constants.getProfileData(this.fragment.context);
        }
        this.fragment.host.showMessage(simpleResponseModel.getMsg());
    }

    @Override
    public final void onFailure(String str) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.fragment.host.showMessage(str);
    }
}
