/*
 * Applies a PK notification intent to the LiveRoom held by the owning receiver, with the branch
 * picked by mode. In mode 0 a host whose room is of type "INDIVIDUAL" and has no active PK gets an
 * accept/decline dialog for the incoming request. Any other mode copies the PK session fields from
 * the intent onto the LiveRoom and mirrors them into a new PkRoom. It then marks the room model as
 * PK mode and, when chat is ready, broadcasts the serialized model as a "ROOM_COMMAND_PK_STARTED"
 * command.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;


import app.room.RoomTypeUtils;
import app.util.DispatchRunnable;

public final class PkNotificationTask implements Runnable {
    /**
     * Selects the branch in run: 0 handles an incoming request, and every other value takes the
     * accepted-session path.
     */
    public final int mode;
    public final LiveRoomCommandReceiver owner;
    public final Intent intent;

    public PkNotificationTask(LiveRoomCommandReceiver owner, Intent intent, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        RoomModel.PkRoom pkRoom;
        switch (this.mode) {
            case 0:
                LiveRoom liveRoom = this.owner.room;
                if (liveRoom.isHost) {
                    // These fields are stored before the destroyed, finishing, room-type and PK
                    // checks, so they are updated even when no dialog ends up shown; a missing
                    // duration extra falls back to 300000 ms (5 minutes).
                    liveRoom.requestId = intent.getStringExtra("pkRequestId");
                    liveRoom.pkDurationMillis = intent.getLongExtra("pkTimeDuration", 300000L);
                    String msg = intent.getStringExtra("msg");
                    String hostId = intent.getStringExtra("hostId");
                    String parentHostRoomId = intent.getStringExtra("parentHostRoomId");
                    if (!liveRoom.isDestroyed() && !liveRoom.isFinishing()) {
                        if (RoomTypeUtils.isRoomType(liveRoom.roomModel, "INDIVIDUAL")) {
                            if (!liveRoom.isPkActive()) {
                                // The old dialog is dismissed before the field is overwritten,
                                // because once progressDialog is reassigned nothing else holds the
                                // old reference to close it.
                                Dialog dialog = liveRoom.progressDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    liveRoom.progressDialog.dismiss();
                                }
                                liveRoom.progressDialog = Constants.getDoubleActionDialog(liveRoom, msg,
                                        liveRoom.getString(R.string.decline),
                                        liveRoom.getString(R.string.accept),
                                        new PkRequestDialogCallback(liveRoom, hostId, parentHostRoomId, 25));
                                liveRoom.progressDialog.show();
                                // The DispatchRunnable captures the dialog instance created here,
                                // not the field, so it runs 10000 ms later on the main looper
                                // against this dialog even if progressDialog has been replaced.
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new DispatchRunnable(liveRoom.progressDialog, 14), 10000L);
                            }
                        }
                    }
                }
                break;
            default:
                // Reached for every mode other than 0.
                String pkRoomId = intent.getStringExtra("pkRoomId");
                liveRoom = this.owner.room;
                liveRoom.pkRoomId = pkRoomId;
                // Integer.parseInt throws NumberFormatException on a missing or non-numeric extra,
                // and none of the fields below are assigned once that happens.
                liveRoom.remoteUserId = Integer.parseInt(intent.getStringExtra("pkRemoteUserUniqueId"));
                liveRoom.pkChatRoomId = intent.getStringExtra("agoraPkChatRoomId");
                liveRoom.pkChannelName = intent.getStringExtra("channelName");
                liveRoom.rtcToken = intent.getStringExtra("rtcToken");
                liveRoom.attendeeRtcToken = intent.getStringExtra("attendeeRtcToken");
                liveRoom.pkDurationMillis = intent.getLongExtra("pkTimeDuration", 300000L);
                Log.e("LiveRoom", "NOTI_PK_REQUEST_ACCEPTED => \n\n" + "pkRoomId =>" + liveRoom.pkRoomId + "\n" + ", pkRemoteUserUniqueId => " + liveRoom.remoteUserId + "\n" + ", pkChannelName => " + liveRoom.pkChannelName + "\n" + ", pkToken => [hidden]" + "\n" + ", pkTimeDuration => " + liveRoom.pkDurationMillis);
                Constants.logData("LiveRoomPK", "pkToken update from : NOTI_PK_REQUEST_ACCEPTED");
                // Every value put on the PkRoom is read back from liveRoom, so the room model and
                // the activity fields describe the same session.
                pkRoom = new RoomModel.PkRoom();
                pkRoom.setPkRoomId(liveRoom.pkRoomId);
                pkRoom.setRemoteUniqueUserId(liveRoom.remoteUserId);
                pkRoom.setPkChatRoomId(liveRoom.pkChatRoomId);
                pkRoom.setPkChannelName(liveRoom.pkChannelName);
                pkRoom.setRtcToken(liveRoom.rtcToken);
                pkRoom.setAttendeeRtcToken(liveRoom.attendeeRtcToken);
                pkRoom.setPkTimeDuration(liveRoom.pkDurationMillis);
                // PK mode and the PkRoom are set before serialization, so the JSON sent below
                // already carries them.
                liveRoom.roomModel.getRoom().setIsPkMode(1);
                liveRoom.roomModel.getRoom().setPkRoom(pkRoom);
                Constants.logData("LiveRoomPK", "NOTI_PK_REQUEST_ACCEPTED :  " + liveRoom.roomModel.toString());
                // When the chat helper is not ready, the model is updated locally but no command
                // is sent, and nothing here retries the send.
                if (AgoraChatHelper.isReady()) {
                    // Callback index 7 routes the resulting chat model to
                    // LiveRoom.postChatMessage.
                    AgoraChatHelper.sendCommandMsg(String.valueOf(liveRoom.roomModel.getRoom().getRoomId()), String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId()), "ROOM_COMMAND_PK_STARTED", LiveRoom.getLoggedInUser(), new com.google.gson.Gson().toJson(liveRoom.roomModel), new RoomChatCallback(this.owner, 7));
                    break;
                }
                break;
        }
    }
}
