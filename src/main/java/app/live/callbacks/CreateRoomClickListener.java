/*
 * Handles clicks in the Home activity's go-live dialog, where a mode code picks between closing
 * the dialog and creating a room. Creating a room reads the checked radio button and stores the
 * room and stream type on the activity's shared RoomCreationModel. It then shows a progress dialog
 * and sends the model as JSON to the save-room URL. GoLiveCallback receives the progress dialog,
 * the model and the go-live dialog so it can handle the reply.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.RoomCreationModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.AndroidUtils;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class CreateRoomClickListener implements View.OnClickListener {
    public final int mode;
    public final Home home;

    public CreateRoomClickListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;

    }

    @Override
    public void onClick(View view) {
        // Mode 0 closes the go-live dialog, and every other mode creates the room.
        switch (mode) {
            case 0:
                onCloseGoLiveButtonClicked();
                break;
            default:
                onCreateRoomButtonClicked();
                break;
        }
    }

    private void onCloseGoLiveButtonClicked() {
        // The null and isShowing checks let this run safely before the dialog exists or after it
        // was already dismissed.
        if (home.goLiveDialog != null && home.goLiveDialog.isShowing())
            home.goLiveDialog.dismiss();
    }

    private void onCreateRoomButtonClicked() {
        // The whole flow runs only when AndroidUtils.isFastClick() returns true; otherwise the
        // click does nothing.
        if (AndroidUtils.isFastClick()) {
            // 1 = individual video stream, 2 = party audio stream
            int goLiveOption = -1;
            if (((RadioGroup) home.goLiveBinding.actionButton).getCheckedRadioButtonId() == R.id.go_live_video) {
                goLiveOption = 1;
            } else if (((RadioGroup) home.goLiveBinding.actionButton).getCheckedRadioButtonId() == R.id.go_live_audio) {
                goLiveOption = 2;
            }
            // Neither known button id is checked, so no request is sent and a generic error toast
            // is shown instead.
            if (goLiveOption == -1) {
                Constants.showToastShort(home, R.string.something_went_wrong);
                return;
            }
            // For example, the video button gives option 1, which means INDIVIDUAL and
            // VIDEO_STREAM; the audio button gives 2, which means PARTY and AUDIO_STREAM.
            home.roomCreationModel.setRoomType(goLiveOption == 1 ? "INDIVIDUAL" : "PARTY");
            home.roomCreationModel.setStreamType(goLiveOption == 1 ? "VIDEO_STREAM" : "AUDIO_STREAM");
            RoomCreationModel roomCreationModel = home.roomCreationModel;
            Dialog goLiveDialog = home.goLiveDialog;
            Dialog progressDialog = Constants.getProgressDialog(home);
            // The progress dialog is not shown on a finishing activity, but the request below is
            // still sent.
            if (!home.isFinishing()) {
                progressDialog.show();
            }
            // The shared model is serialized with Gson as the request body.
            VolleyHelper.builder(home).setMethod(1)
                    .setDataString(new Gson().toJson(roomCreationModel, RoomCreationModel.class))
                    .setUrl(APIs.getSaveRoomUrl())
                    .setResponseHelper(new GoLiveCallback(home, progressDialog, roomCreationModel, goLiveDialog))
                    .execute();
        }
    }
}
