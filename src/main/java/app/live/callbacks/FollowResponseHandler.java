/*
 * Handles the server reply to a follow or unfollow request made from OtherProfileActivity. Either
 * outcome first dismisses the progress dialog if it is showing, and failures and statuses other
 * than 1 only show a toast. On status 1 the profile's follow flag is flipped. A local broadcast
 * then announces the new state with the user id and model, the follow button text is updated, and
 * Constants.getProfileData is called.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.R;
import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Response handler for follow/unfollow action.
 */
public final class FollowResponseHandler implements VolleyHelper.OnResponseHelper {
    public final OtherProfileActivity profileActivity;
    public final Dialog dialog;
    /**
     * This is the follow state before the request. Success stores the opposite, so true becomes
     * "0" and false becomes "1".
     */
    public final boolean wasFollowed;

    public FollowResponseHandler(OtherProfileActivity profileActivity, Dialog dialog, boolean wasFollowed) {
        this.profileActivity = profileActivity;
        this.dialog = dialog;
        this.wasFollowed = wasFollowed;
    }

    @Override
    public void onFailure(String message) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Constants.showToastShort(profileActivity, message);
    }

    @Override
    public void onSuccess(String response) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        SimpleResponseModel responseModel = (SimpleResponseModel) app.json.JsonParser.fromJson(SimpleResponseModel.class, response);
        if (responseModel.getStatus() == 1) {
            profileActivity.userModel.setIsFollowed(wasFollowed ? "0" : "1");
            // The toast and the button label are both chosen from the flag just written. A new
            // follow therefore shows the generic success string, and the button then offers
            // unfollow.
            Constants.showToastShort(profileActivity, profileActivity.userModel.getIsFollowed().equals("1") ? R.string.gen_success : R.string.unfollowed_successfully);
            LocalBroadcastManager.getInstance(profileActivity).sendBroadcast(new Intent("ACTION_USER_FOLLOW_STATUS_UPDATED")
                    .putExtra("followStatus", profileActivity.userModel.isFollowed() ? "FOLLOW" : "UNFOLLOW")
                    .putExtra("userId", profileActivity.userModel.getId())
                    .putExtra("model", profileActivity.userModel));
            profileActivity.binding.textA.setText(profileActivity.userModel.getIsFollowed().equals("1") ? R.string.unfollow : R.string.follow);
            Constants.getProfileData(profileActivity);
        } else {
            Constants.showToastShort(profileActivity, responseModel.getMsg());
        }
    }
}
