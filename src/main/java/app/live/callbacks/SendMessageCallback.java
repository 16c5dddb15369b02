/*
 * Receives the result of sending a join or leave chat message and posts the returned RoomChatModel
 * into the room's chat; both types do the same. Errors are dropped, and progress goes to the
 * interface default.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomChatModel;

import io.agora.ValueCallBack;

public final class SendMessageCallback implements ValueCallBack {

	public final LoginResponseCallback loginCallback;
	public final int type;

	public SendMessageCallback(LoginResponseCallback loginCallback, int type) {
		this.type = type;
		this.loginCallback = loginCallback;
	}

	@Override
	public void onSuccess(Object value) {
		switch (type) {
			case 0 -> {
				// The success value must be a RoomChatModel, or this cast throws.
				RoomChatModel messageModel = (RoomChatModel) value;
				LiveRoom.postChatMessage(loginCallback.room, messageModel);
			}

			default -> {
				RoomChatModel messageModel = (RoomChatModel) value;
				LiveRoom.postChatMessage(loginCallback.room, messageModel);
			}
		}
	}

	@Override
	public void onError(int code, String error) {

	}

	@Override
	public void onProgress(int progress, String status) {
		ValueCallBack.super.onProgress(progress, status);
	}
}
