/*
 * Handles the ban check reply for a PK room click. A status of 1 with no password copies the theme
 * and key fields from the reply into the room and launches LiveRoom through the fragment's
 * launcher, whose result goes to PkRefreshHandler. A password opens a dialog instead. Other
 * statuses show the server message, and network failures show the error text, both as toasts.
 */
package app.home;

import app.json.JsonParser;
import app.live.callbacks.ActionClickListener2;
import app.live.callbacks.DismissClickListener;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import app.databinding.DialogViewBinding;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class PkJoinCheckHandler implements VolleyHelper.OnResponseHelper {
    public final PkRoomsFragment owner;
    public final RoomModel room;

    public PkJoinCheckHandler(PkRoomsFragment owner, RoomModel room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public final void onFailure(String str) {
        Constants.showToastShort(owner.context, str);
    }

    @Override
    public final void onSuccess(String str) {
        final SimpleResponseModel responseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, str);
        final PkRoomsFragment pkRoomsFragment = owner;

        if (responseModel.getStatus() == 1) {

            // The theme and key fields are copied only on this no-password path; the dialog path
            // passes the room to its listener as it came from the list.
            if (room.getRoom().getPassword().equals("")) {

                room.getRoom().setRoomThemeId(responseModel.getPayload().getThemeId());
                room.getRoom().setRoomTheme(responseModel.getPayload().getThemeUrl());
                room.getRoom().setAppId(responseModel.getPayload().getAgoraKey().getAppId());
                room.getRoom().setAppCertificate(responseModel.getPayload().getAgoraKey().getAppCertificate());
                room.getRoom().setOrgName(responseModel.getPayload().getAgoraKey().getOrgName());
                room.getRoom().setAppName(responseModel.getPayload().getAgoraKey().getAppName());

                // The room travels as the "model" extra; a RESULT_OK result reloads the list from
                // page 1.
                Intent intent = new Intent(pkRoomsFragment.context, LiveRoom.class).putExtra("model", room);
                pkRoomsFragment.launcher.launch(intent);
            } else {

                // The dialog content comes from DialogViewBinding over the fragment's inflater;
                // its background is set only when a window exists.
                final Dialog alertDialog = new Dialog(pkRoomsFragment.context);
                final DialogViewBinding binding = DialogViewBinding.d(pkRoomsFragment.getLayoutInflater());
                alertDialog.setContentView(binding.a());

                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_bg);
                }

                final Button joinButton = (Button) binding.f;
                joinButton.setOnClickListener(new ActionClickListener2(pkRoomsFragment, binding, room, alertDialog, 4));

                final Button cancelButton = (Button) binding.d;
                cancelButton.setOnClickListener(new DismissClickListener(alertDialog, 12));

                // Touches outside the dialog do not close it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        } else {

            // Shown for any status other than 1, with the server's message.
            Constants.showToastShort(pkRoomsFragment.context, responseModel.getMsg());
        }
    }
}
