/*
 * Runs when the follow request from UserProfileSheet returns. The follow button is re-enabled on
 * every reply so the user can retry. After any parsed reply the sheet is rebound from its user, so
 * the button reflects the stored flag.
 */
package app.room;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;


/** Follow/unfollow callback: toggles the user's follow state, shows a toast and broadcasts the new state. */
public final class FollowResponseHandler implements VolleyHelper.OnResponseHelper {
    public final UserProfileSheet fragment;
    /** Follow state before the request; the new state is its negation. */
    public final boolean wasFollowed;

    public FollowResponseHandler(UserProfileSheet fragment, boolean wasFollowed) {
        this.fragment = fragment;
        this.wasFollowed = wasFollowed;
    }

    @Override public final void onFailure(String msg) {
        UserProfileSheet f = fragment;
        f.binding.followButton.setEnabled(true);
        Constants.showToastShort(f.context, msg);
    }

    @Override public final void onSuccess(String json) {
        UserProfileSheet f = fragment;
        f.binding.followButton.setEnabled(true);
        SimpleResponseModel model = (SimpleResponseModel) new com.google.gson.Gson().fromJson(json, SimpleResponseModel.class);
        if (model.getStatus() == 1) {
            // For example, wasFollowed true gives newFollowed false, so the flag is stored as "0",
            // the toast reads unFollowed and the broadcast carries the new state.
            boolean newFollowed = !wasFollowed;
            Log.e("UserProfileBsFrag", "isFollowed: " + newFollowed);
            Log.e("UserProfileBsFrag", "isFollowed: " + wasFollowed);
            f.user.setIsFollowed(newFollowed ? "1" : "0");
            Log.e("UserProfileBsFrag", "getIsFollowed: " + f.user.getIsFollowed());
            Context ctx = f.context;
            Constants.showToastShort(ctx, f.user.getIsFollowed().equals("1") ? R.string.followed : R.string.unFollowed);
            // Receivers registered with LocalBroadcastManager for this action get the status, the
            // user id and the whole user model.
            Intent intent = new Intent("ACTION_USER_FOLLOW_STATUS_UPDATED_LIVE_ROOM")
                    .putExtra("followStatus", f.user.isFollowed() ? "FOLLOW" : "UNFOLLOW")
                    .putExtra("userId", f.user.getId())
                    .putExtra("model", f.user);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        } else {
            // A status other than 1 leaves the flag as it was, so bindUser below redraws the old
            // state.
            Constants.showToastShort(f.context, model.getMsg());
        }
        f.bindUser();
    }
}
