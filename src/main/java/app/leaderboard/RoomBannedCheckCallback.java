/*
 * Handles the ban check sent when a followed user's room is tapped, and decides how the room is
 * entered. Theme and key fields from the payload are copied into the room before the status is
 * checked, so they are set even when entry is refused. On status 1, a room with a password opens a
 * dialog first, and any other room is launched through the fragment's activityLauncher. Other
 * statuses and failures show a toast.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import app.databinding.DialogViewBinding;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;
import app.live.callbacks.ActionClickListener2;
import app.live.callbacks.DismissClickListener;

public final class RoomBannedCheckCallback implements VolleyHelper.OnResponseHelper {
    public final LiveRoomsOfFollowingsFragment fragment;
    public final RoomModel room;

    public RoomBannedCheckCallback(LiveRoomsOfFollowingsFragment fragment, RoomModel room) {
        this.fragment = fragment;
        this.room = room;
    }

    @Override
    public void onSuccess(String response) {
        SimpleResponseModel responseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, response);
        // Runs for any status, so the payload and its key object must be present in every response
        // parsed here.
        room.getRoom().setRoomThemeId(responseModel.getPayload().getThemeId());
        room.getRoom().setRoomTheme(responseModel.getPayload().getThemeUrl());

        room.getRoom().setAppId(responseModel.getPayload().getAgoraKey().getAppId());
        room.getRoom().setAppCertificate(responseModel.getPayload().getAgoraKey().getAppCertificate());
        room.getRoom().setOrgName(responseModel.getPayload().getAgoraKey().getOrgName());
        room.getRoom().setAppName(responseModel.getPayload().getAgoraKey().getAppName());

        if (responseModel.getStatus() == 1) {
            // A non-empty password sends the user through the dialog; an empty one goes straight
            // to LiveRoom.
            if (!room.getRoom().getPassword().equals("")) {
                // Password-protected room: ask for the password before joining
                Dialog dialog = new Dialog(fragment.context);
                DialogViewBinding dialogBinding = DialogViewBinding.d(fragment.getLayoutInflater());
                dialog.setContentView(dialogBinding.a());
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(2131231184);
                }
                ((Button) dialogBinding.f).setOnClickListener(new ActionClickListener2(fragment, dialogBinding, room, dialog, 5));
                ((Button) dialogBinding.d).setOnClickListener(new DismissClickListener(dialog, 13));
                // Touching outside does not close the dialog, so it ends only through its two
                // buttons. One runs ActionClickListener2 with the room and binding, and the other
                // dismisses the dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                // The whole room model, including the copied fields, is passed under the key
                // model.
                fragment.activityLauncher.launch(new Intent(fragment.context, LiveRoom.class).putExtra("model", room));
            }
        } else {
            Constants.showToastShort(fragment.context, responseModel.getMsg());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        Constants.showToastShort(fragment.context, errorMsg);
    }
}
