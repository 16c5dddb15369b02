/*
 * Handles the server reply to accepting a PK request. The loading dialog closes either way, and a
 * failure or a status other than 1 shows a toast. On success, the PK ids, channel and tokens are
 * copied into the room, and a PkRoom starting now is attached to the room model with PK mode set
 * to 1. The whole model is then broadcast as ROOM_COMMAND_PK_STARTED when the chat helper is
 * ready.
 */
package app.live.callbacks;

import android.app.Dialog;

import com.google.gson.Gson;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class TrackAdapter implements VolleyHelper.OnResponseHelper {

	public final long pkDuration;
	public final Dialog loadingDialog;
	public final LiveRoom room;

	public TrackAdapter(LiveRoom room, Dialog loadingDialog, long pkDuration) {
		this.room = room;
		this.loadingDialog = loadingDialog;
		this.pkDuration = pkDuration;
	}

	@Override
	public void onFailure(String error) {
		if(!room.isFinishing()) {
			if(loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
		}
		Constants.showToastShort(room.context, error);
	}

	@Override
	public void onSuccess(String result) {
		if(!room.isFinishing()) {
			if(loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
		}
		SimpleResponseModel response = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, result);
		if(response.getStatus() == 1) {
			// The room fields are set first, and the PkRoom below is built from them, so both hold
			// the same ids and tokens.
			room.remoteUserId = response.getPayload().getPkHostUniqueUserId();
			room.pkChatRoomId = response.getPayload().getPkChatRoomId();
			room.pkRoomId = response.getPayload().getPkRoomId();
			room.pkChannelName = response.getPayload().getChannelName();
			room.rtcToken = response.getPayload().getRtcToken();
			room.attendeeRtcToken = response.getPayload().getAttendeeRtcToken();
			Constants.logData("LiveRoomPK", "pkToken update from : acceptPkRequest");
			var pkRoom = new RoomModel.PkRoom();
			pkRoom.setPkRoomId(room.pkRoomId);
			pkRoom.setPkChatRoomId(room.pkChatRoomId);
			pkRoom.setPkChannelName(room.pkChannelName);
			pkRoom.setRtcToken(room.rtcToken);
			pkRoom.setAttendeeRtcToken(room.attendeeRtcToken);
			// The start time is this device's clock in epoch milliseconds, stored as a string. It
			// is stored alongside pkDuration.
			pkRoom.setPkStartedAt(String.valueOf(System.currentTimeMillis()));
			pkRoom.setRemoteUniqueUserId(room.remoteUserId);
			pkRoom.setPkTimeDuration(pkDuration);
			room.roomModel.getRoom().setIsPkMode(1);
			room.roomModel.getRoom().setPkRoom(pkRoom);
			Constants.logData("LiveRoomPK", "acceptPkRequest :  " + room.roomModel.toString());
			// The command goes to the room's own chat ids, not the PK chat ids just received. It
			// carries the full room model serialized by Gson.
			if(AgoraChatHelper.isReady()) {
				AgoraChatHelper.sendCommandMsg(
						String.valueOf(room.roomModel.getRoom().getRoomId()),
						String.valueOf(room.roomModel.getRoom().getAgoraChatRoomId()),
						"ROOM_COMMAND_PK_STARTED",
						LiveRoom.getLoggedInUser(),
						new Gson().toJson(room.roomModel),
						new ChatResultCallback(this, 18)
				);
			}
		}else {
			var msg = response.getMsg();
			Constants.showToastShort(room.context, msg);
		}
	}
}
