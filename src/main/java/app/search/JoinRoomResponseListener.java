/*
 * Handles the server reply to joining a room picked from RoomsFragment's search results. The
 * reply's theme and key fields are copied into the room. A status of 1 then either opens a
 * password dialog or starts the LiveRoom activity through the fragment's result launcher. Any
 * other status, or a network failure, shows a short toast.
 */
package app.search;

import app.json.JsonParser;
import app.live.callbacks.ActionClickListener2;
import app.live.callbacks.DismissClickListener;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class JoinRoomResponseListener implements VolleyHelper.OnResponseHelper {

    public final RoomsFragment owner;
    public final RoomModel room;

    public JoinRoomResponseListener(RoomsFragment owner, RoomModel room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public void onSuccess(String response) {
        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, response);
        // These copies run before the status check, so they are applied whatever status the server
        // returns.
        room.getRoom().setRoomThemeId(simpleResponseModel.getPayload().getThemeId());
        room.getRoom().setRoomTheme(simpleResponseModel.getPayload().getThemeUrl());

        room.getRoom().setAppId(simpleResponseModel.getPayload().getAgoraKey().getAppId());
        room.getRoom().setAppCertificate(simpleResponseModel.getPayload().getAgoraKey().getAppCertificate());
        room.getRoom().setOrgName(simpleResponseModel.getPayload().getAgoraKey().getOrgName());
        room.getRoom().setAppName(simpleResponseModel.getPayload().getAgoraKey().getAppName());

        if (simpleResponseModel.getStatus() == 1) {
            // An empty password string skips the dialog and enters the room directly.
            if (!room.getRoom().getPassword().equals("")) {
                int defaultIndex = RoomsFragment.DEFAULT_INDEX;
                // Password protected room: ask for the password first.
                Dialog dialog = new Dialog(owner.context);
                app.databinding.DialogViewBinding binding = app.databinding.DialogViewBinding.d(owner.getLayoutInflater());
                dialog.setContentView(binding.a());
                // getWindow can return null, so the background is set only when a window exists.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(2131231184);
                }
                ((Button) binding.f).setOnClickListener(new ActionClickListener2(owner, binding, room, dialog, 7));
                ((Button) binding.d).setOnClickListener(new DismissClickListener(dialog, 18));
                // A touch outside does not cancel the dialog, though the back key still can.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                Log.e("SearchRooms", "showPasswordDialog: " + room);
                Intent intent = new Intent(owner.context, LiveRoom.class);
                // The room travels under the "model" extra, and the activity's result goes back to
                // the fragment's resultLauncher callback.
                intent.putExtra("model", room);
                owner.resultLauncher.launch(intent);
            }
        } else {
            Constants.showToastShort(owner.context, simpleResponseModel.getMsg());
        }
    }

    @Override
    public void onFailure(String error) {
        Constants.showToastShort(owner.context, error);
    }
}
