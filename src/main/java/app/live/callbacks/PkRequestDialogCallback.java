/*
 * Handles the two buttons of an incoming PK request. Cancel only closes the dialog. Confirm closes
 * it, shows a progress loader unless the activity is finishing, and sends a JSON body built from
 * the stored request id, the two host ids and the room id. The reply and the loader then go to
 * TrackAdapter together with the room's PK duration.
 */
package app.live.callbacks;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.dialogs.DialogActionCallback;
import app.util.ConversionUtils;

/**
 * The buttons of the PK invitation dialog a host gets (PkNotificationTask kind 25, imported as
 * app.actions.PagerBinding): decline closes it; accept sends acceptPkRequest for the stored
 * request, and TrackAdapter switches the room into the PK.
 */
public final class PkRequestDialogCallback implements DialogActionCallback {
    public final LiveRoom liveRoom;
    public final String hostId;
    public final String parentHostRoomId;
    public final int kind;

    public PkRequestDialogCallback(LiveRoom liveRoom, String hostId, String parentHostRoomId, int kind) {
        this.liveRoom = liveRoom;
        this.hostId = hostId;
        this.parentHostRoomId = parentHostRoomId;
        this.kind = kind;
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        Dialog loader = Constants.getProgressDialog(liveRoom);
        // The loader is not shown once the activity is finishing, but it is still passed to
        // TrackAdapter below.
        if (!liveRoom.isFinishing()) loader.show();
        // roomId is written without quotes, so it goes out as a JSON number while the other three
        // values are strings; with room id 42 the body ends in "roomId" : 42.
        String body = "{\"pkRequestId\" : \"" + liveRoom.requestId + "\", \"hostId\" : \"" + hostId
                + "\", \"parentHostRoomId\" : \"" + parentHostRoomId + "\", \"roomId\" : " + liveRoom.roomModel.getRoom().getRoomId() + "}";
        // The builder receives the URL and the response helper before execute() sends the body.
        ConversionUtils.roomBuilderWithDataString(liveRoom, 1, body)
                .setUrl(APIs.getAcceptPkRequest())
                .setResponseHelper(new TrackAdapter(liveRoom, loader, liveRoom.pkDurationMillis))
                .execute();
    }
}
