/*
 * Handles the ban check reply for a party room click. On success it parses a SimpleResponseModel
 * and copies the theme and key fields from its payload into the clicked room. When the status is
 * 1, it either asks for the password in a dialog or launches LiveRoom through the fragment's
 * launcher, whose result goes to PartyRefreshHandler. Any other status shows the server message as
 * a toast.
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

public final class PartyJoinCheckHandler implements VolleyHelper.OnResponseHelper {
    public final PartyRoomsFragment owner;
    public final RoomModel room;

    public PartyJoinCheckHandler(PartyRoomsFragment owner, RoomModel room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public final void onFailure(String str) {
        // A network failure only shows the error text; no room or list state changes.
        Constants.showToastShort(owner.context, str);
    }

    @Override
    public final void onSuccess(String str) {
        final SimpleResponseModel responseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, str);

        // These fields are copied before the status is checked, so they are written onto the room
        // even when the status is not 1.
        room.getRoom().setRoomThemeId(responseModel.getPayload().getThemeId());
        room.getRoom().setRoomTheme(responseModel.getPayload().getThemeUrl());
        room.getRoom().setAppId(responseModel.getPayload().getAgoraKey().getAppId());
        room.getRoom().setAppCertificate(responseModel.getPayload().getAgoraKey().getAppCertificate());
        room.getRoom().setOrgName(responseModel.getPayload().getAgoraKey().getOrgName());
        room.getRoom().setAppName(responseModel.getPayload().getAgoraKey().getAppName());

        if (responseModel.getStatus() == 1) {

            // A non-empty password sends the user through the dialog; an empty one launches the
            // room directly.
            if (!room.getRoom().getPassword().equals("")) {
                final Dialog alertDialog = new Dialog(owner.context);
                final DialogViewBinding binding = DialogViewBinding.d(owner.getLayoutInflater());
                alertDialog.setContentView(binding.a());

                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_bg);
                }

                final Button joinButton = (Button) binding.f;
                // The click listener is handed the room with its theme and key fields already
                // filled in above.
                joinButton.setOnClickListener(new ActionClickListener2(owner, binding, room, alertDialog, 3));

                final Button cancelButton = (Button) binding.d;
                cancelButton.setOnClickListener(new DismissClickListener(alertDialog, 11));

                // Touches outside the dialog do not dismiss it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {

                // The room is passed as the "model" extra; a RESULT_OK result makes
                // PartyRefreshHandler reload from page 1.
                Intent intent = new Intent(owner.context, LiveRoom.class).putExtra("model", room);
                owner.launcher.launch(intent);
            }
        } else {

            Constants.showToastShort(owner.context, responseModel.getMsg());
        }
    }
}
