/*
 * Handles the result of an unfollow request on another user's profile: it dismisses the progress
 * dialog and shows the server's message or the error text as a toast. Unlike
 * `FollowResponseHandler`, it neither checks the status nor changes the user's follow state.
 */
package app.profile;

import android.app.Dialog;

import app.json.JsonParser;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class UnfollowResponseHandler implements VolleyHelper.OnResponseHelper {
    public final OtherProfileFragment fragment;
    public final Dialog dialog;

    public UnfollowResponseHandler(OtherProfileFragment otherProfileFragment, Dialog dialog2) {
        this.fragment = otherProfileFragment;
        this.dialog = dialog2;
    }

    @Override
    public final void onSuccess(String str) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The parsed message is shown for any status, whether it signals success or not.
        Constants.showToastShort(this.fragment.context, ((SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, str)).getMsg());
    }

    @Override
    public final void onFailure(String str) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Constants.showToastShort(this.fragment.context, str);
    }
}
