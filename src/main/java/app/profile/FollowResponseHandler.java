/*
 * Handles the result of a follow or unfollow request on another user's profile. It first dismisses
 * the progress dialog. On status 1 it flips the user's follow flag, updates the button text, shows
 * a toast, broadcasts the new state locally and reloads the signed-in profile data. Any other
 * status, or a failed request, only shows a toast with the server's message or the error text.
 */
package app.profile;

import android.app.Dialog;
import android.content.Intent;

import app.json.JsonParser;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class FollowResponseHandler implements VolleyHelper.OnResponseHelper {
    public final OtherProfileFragment fragment;
    public final Dialog dialog;
    /**
     * Holds the follow state from before the request: true means the user was followed, so a
     * successful response stores "0".
     */
    public final boolean isFollow;

    public FollowResponseHandler(OtherProfileFragment otherProfileFragment, Dialog dialog2, boolean z) {
        this.fragment = otherProfileFragment;
        this.dialog = dialog2;
        this.isFollow = z;
    }

    @Override
    public final void onSuccess(String str) {
        // The dialog is dismissed before parsing, so it closes even when the response body turns
        // out not to parse.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, str);
        if (simpleResponseModel.getStatus() == 1) {
            // For example, isFollow true stores "0" and isFollow false stores "1"; the button text
            // and toast below are then chosen from this new value.
            this.fragment.user.setIsFollowed(this.isFollow ? "0" : "1");
            this.fragment.binding.followButton.setText(this.fragment.user.getIsFollowed().equals("0") ? 2131951944 : 2131952422);
            Constants.showToastShort(this.fragment.context, this.fragment.user.getIsFollowed().equals("1") ? 2131951949 : 2131952399);
            // Receivers get FOLLOW or UNFOLLOW taken from `user.isFollowed()`, the user id and the
            // whole updated user model.
            LocalBroadcastManager.getInstance(this.fragment.context).sendBroadcast(new Intent("ACTION_USER_FOLLOW_STATUS_UPDATED").putExtra("followStatus", this.fragment.user.isFollowed() ? "FOLLOW" : "UNFOLLOW").putExtra("userId", this.fragment.user.getId()).putExtra("model", this.fragment.user));
            Constants.getProfileData(this.fragment.context);
            return;
        }
        Constants.showToastShort(this.fragment.context, simpleResponseModel.getMsg());
    }

    @Override
    public final void onFailure(String str) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Constants.showToastShort(this.fragment.context, str);
    }
}
