/*
 * Confirms a host's request to lock or unlock one seat. On confirm, the toggled lock state is
 * posted to the seat-lock API and LiveRoomSeatLockResponse handles the reply. Either button closes
 * the dialog.
 */
package app.live.callbacks;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.APIs;

import app.dialogs.DialogActionListener;
import app.util.RequestBuilderFactory;

public final class SeatLockDialogCallback implements DialogActionListener {

	public final int seatNo;
	public final LiveRoom room;

	public SeatLockDialogCallback(LiveRoom room, int seatNo) {
		this.room = room;
		this.seatNo = seatNo;
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onConfirm(Dialog dialog) {
		if(room.isHost) {
			// The JSON is built by hand and sends the opposite of the seat's current lock state: a
			// locked seat sends "0" and an unlocked seat sends "1".
			String data = "{\"roomId\" : " + room.roomModel.getRoom().getRoomId() +
					", \"seatNo\" : " + seatNo +
					", \"isSeatLocked\" : \"" + (!LiveRoom.roomSubscribers.getPayload().isSeatLocked(seatNo) ? 1 : 0) + "\", " +
					"\"roomType\" : \"" + room.roomModel.getRoom().getRoomType() + "\", " +
					"\"streamType\" : \"" + room.roomModel.getRoom().getStreamType() + "\"}";
			RequestBuilderFactory.roomBuilderWithDataString(room.context, 1, data)
					.setUrl(APIs.getLockUnlockSeatsUrl())
					.setResponseHelper(new LiveRoomSeatLockResponse(room, seatNo))
					.execute();
		}
		// A non-host reaches only this dismiss, so no request is sent for them.
		dialog.dismiss();
	}
}
