/*
 * Closes a dialog and flips the follow state of the room's publisher when the follow button is
 * clicked.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.AndroidUtils;

public final class FollowClickListener implements View.OnClickListener {
    public final LiveRoom room;
    public final Dialog dialog;

    public FollowClickListener(LiveRoom room, Dialog dialog) {
        this.room = room;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The click acts only when AndroidUtils.isFastClick() returns true; otherwise nothing
        // happens and the dialog stays open.
        if (AndroidUtils.isFastClick()) {
            this.dialog.dismiss();
            LiveRoom liveRoom = this.room;
            liveRoom.toggleFollow(liveRoom.roomModel.getPublisher().isFollowed(), true);
        }
    }
}
