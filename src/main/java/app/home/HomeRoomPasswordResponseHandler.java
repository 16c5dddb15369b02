/*
 * Handles the server's join check for a room picked in GlobalRoomsFragment. A successful reply
 * first copies the theme and Agora key fields into the given room model. If the status is 1, the
 * room opens in LiveRoom through the fragment's launcher when it has no password, and otherwise a
 * password dialog is shown. A failure or any other status shows a toast.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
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

public final class HomeRoomPasswordResponseHandler implements VolleyHelper.OnResponseHelper {
    public final GlobalRoomsFragment owner;
    public final RoomModel room;

    public HomeRoomPasswordResponseHandler(GlobalRoomsFragment globalRoomsFragment, RoomModel roomModel) {
        this.owner = globalRoomsFragment;
        this.room = roomModel;
    }

    @Override
    public final void onFailure(String str) {
        Constants.showToastShort(this.owner.context, str);
    }

    @Override
    public final void onSuccess(String str) {
        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, str);
        RoomModel roomModel = this.room;
        // These fields are copied before the status check, so a reply with any status still
        // overwrites them on the model passed in.
        roomModel.getRoom().setRoomThemeId(simpleResponseModel.getPayload().getThemeId());
        roomModel.getRoom().setRoomTheme(simpleResponseModel.getPayload().getThemeUrl());
        roomModel.getRoom().setAppId(simpleResponseModel.getPayload().getAgoraKey().getAppId());
        roomModel.getRoom().setAppCertificate(simpleResponseModel.getPayload().getAgoraKey().getAppCertificate());
        roomModel.getRoom().setOrgName(simpleResponseModel.getPayload().getAgoraKey().getOrgName());
        roomModel.getRoom().setAppName(simpleResponseModel.getPayload().getAgoraKey().getAppName());
        int status = simpleResponseModel.getStatus();
        GlobalRoomsFragment globalRoomsFragment = this.owner;
        if (status == 1) {
            // An empty password means direct entry. The whole model travels to LiveRoom as the
            // "model" extra, already carrying the key fields set above.
            if (roomModel.getRoom().getPassword().equals("")) {
                globalRoomsFragment.launcher.launch(new Intent(globalRoomsFragment.context, LiveRoom.class).putExtra("model", roomModel));
            } else {
                globalRoomsFragment.getClass();
                Dialog dialog = new Dialog(globalRoomsFragment.context);
                DialogViewBinding binding = DialogViewBinding.d(globalRoomsFragment.getLayoutInflater());
                dialog.setContentView(binding.a());
                if (dialog.getWindow() != null) {
                    // getWindow can return null, which the check guards before the background
                    // drawable is set.
                    dialog.getWindow().setBackgroundDrawableResource(2131231184);
                }
                Log.e("Live", "showPasswordDialog: " + roomModel.getRoom().getRoomId());
                ((Button) binding.f).setOnClickListener(new ActionClickListener2(globalRoomsFragment, binding, roomModel, dialog, 2));
                ((Button) binding.d).setOnClickListener(new DismissClickListener(dialog, 10));
                // Touching outside the dialog does not close it. The f button's listener gets the
                // fragment, binding, room and dialog, and the d button's listener gets only the
                // dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            Constants.showToastShort(globalRoomsFragment.context, simpleResponseModel.getMsg());
        }
    }
}
