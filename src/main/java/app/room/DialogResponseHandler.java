/*
 * Closes the progress dialog when a request from UserProfileSheet returns, then shows the server
 * message or the error text as a toast.
 */
package app.room;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class DialogResponseHandler implements VolleyHelper.OnResponseHelper {
    public final UserProfileSheet fragment;
    public final Dialog dialog;

    public DialogResponseHandler(UserProfileSheet fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(String str) {
        if (dialog.isShowing()) dialog.dismiss();
        SimpleResponseModel response = (SimpleResponseModel) JsonHelper.parse(SimpleResponseModel.class, str);
        Constants.showToastShort(fragment.context, response.getMsg());
        // The sheet closes on any parsed reply, whatever its status, while onFailure below keeps
        // it open so the user stays on the profile.
        fragment.dismiss();
    }

    @Override
    public final void onFailure(String str) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) dialog.dismiss();
        Constants.showToastShort(fragment.context, str);
    }
}
