/*
 * Handles clicks on the SelectFriend screen: action 0 goes back, and any other action returns the
 * chosen friend. Done finds the first friend with isSelected true. It puts that friend's id,
 * unique id, display name, name and profile picture URL into RESULT_OK extras, then finishes the
 * activity.
 */
package app.live.callbacks;

import com.galrirex.app.models.UserModel;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrirex.app.R;
import com.galrirex.app.activities.SelectFriend;
import com.galrirex.app.utils.Constants;

public final class SelectFriendClickListener implements View.OnClickListener {
    public final int action;
    public final SelectFriend activity;

    public SelectFriendClickListener(SelectFriend activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                onBackButtonClicked();
                break;
            default:
                onDoneButtonClicked();
                break;
        }
    }

    private void onBackButtonClicked() {
        activity.onBackPressed();
    }

    private void onDoneButtonClicked() {
        int pos = -1;
        // Stops at the first selected friend, so if several are selected only the lowest index is
        // returned.
        for (int i = 0; i < activity.friends.size(); i++) {
            if (((UserModel) activity.friends.get(i)).isSelected()) {
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            Intent data = new Intent();
            // Both numeric ids are sent as strings by appending an empty string.
            data.putExtra("userId", ((UserModel) activity.friends.get(pos)).getId() + "");
            data.putExtra("uniqueId", ((UserModel) activity.friends.get(pos)).getUniqueId() + "");
            data.putExtra("displayName", ((UserModel) activity.friends.get(pos)).getDisplayName());
            data.putExtra("name", ((UserModel) activity.friends.get(pos)).getName());
            data.putExtra("profilePic", ((UserModel) activity.friends.get(pos)).getProfilePicUrl());
            Constants.logData("SelectFiend", "Intent Data => " + data.getExtras());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else
            Constants.showToastShort(activity, activity.friends.size() > 0 ? R.string.no_user_selected_hint : R.string.followings_hint);
    }
}
