/*
 * Handles the reply to the banned-user check that ShareCheckCallback sends. It first copies the
 * theme and keys from the payload into the given RoomModel. On status 1 it shows a password dialog
 * if the room's password is not empty, or opens LiveRoom straight away if it is. Any other status
 * shows the server's message. The dialog's enter button gets a listener that holds Home, the
 * binding, the room model and the dialog, and its cancel button gets one that dismisses it.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;

import app.databinding.DialogViewBinding;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.LiveRoom;
import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class PasswordCheckCallback implements VolleyHelper.OnResponseHelper {
    public final Home home;
    public final RoomModel roomModel;

    public PasswordCheckCallback(Home home, RoomModel roomModel) {
        this.home = home;
        this.roomModel = roomModel;
    }

    @Override
    public final void onFailure(String message) {
        Constants.showToastShort(this.home, message);
    }

    @Override
    public final void onSuccess(String response) {
        SimpleResponseModel responseModel = JsonParser.fromJson(SimpleResponseModel.class, response);

        RoomModel roomModel = this.roomModel;

        // These fields are written before the status is read, so the model is updated even when
        // entry is refused.
        roomModel.getRoom().setRoomThemeId(responseModel.getPayload().getThemeId());
        roomModel.getRoom().setRoomTheme(responseModel.getPayload().getThemeUrl());

        roomModel.getRoom().setAppId(responseModel.getPayload().getAgoraKey().getAppId());
        roomModel.getRoom().setAppCertificate(responseModel.getPayload().getAgoraKey().getAppCertificate());
        roomModel.getRoom().setOrgName(responseModel.getPayload().getAgoraKey().getOrgName());
        roomModel.getRoom().setAppName(responseModel.getPayload().getAgoraKey().getAppName());

        Home home = this.home;

        if (responseModel.getStatus() == 1) {
            // check if password is set
            if (!roomModel.getRoom().getPassword().equals("")) {
                // show password dialog

                Dialog dialog = new Dialog(home);

                DialogViewBinding dialogBinding = DialogViewBinding.inflate(home.getLayoutInflater());
                dialog.setContentView(dialogBinding.getRoot());
                // Set the dialog background
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(2131231184);
                }

                Button enterButton = (Button) dialogBinding.enterButton;

                enterButton.setOnClickListener(new ActionClickListener2(home, dialogBinding, this.roomModel, dialog, 0));

                Button cancelButton = (Button) dialogBinding.cancelButton;

                cancelButton.setOnClickListener(new DismissClickListener(dialog, 0));

                // A touch outside the dialog does not cancel it, which leaves the two buttons to
                // close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                // No password set, directly go to live room
                Log.e(Home.class.getSimpleName(), "showPasswordDialog: " + roomModel);
                // The updated model is passed under the "model" extra, the same key GoLiveCallback
                // uses.
                home.startActivity(new Intent(home, LiveRoom.class).putExtra("model", roomModel));
            }
        } else {
            // Home stays in place, and only the server's message is shown.
            Constants.showToastShort(home, responseModel.getMsg());
        }
    }

}
