/*
 * Handles a login response for a live room and ignores failures. On status 1 it either posts a
 * join or leave chat message as the returned user, or shows that user's name and avatar in the
 * room header. The choice depends on the sendMessage and joining flags.
 */
package app.live.callbacks;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.LoginResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class LoginResponseCallback implements VolleyHelper.OnResponseHelper {

	public final boolean joining;
	public final String text;
	public final LiveRoom room;
	public final boolean sendMessage;

	/**
	 * This constructor sets sendMessage and joining to false and text to empty. An instance built
	 * with it therefore takes the header-refresh branch on success.
	 */
	public LoginResponseCallback(LiveRoom room) {
		this.room = room;
		this.joining = false;
		this.text = "";
		sendMessage = false;
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onSuccess(String result) {
		LoginResponseModel response = (LoginResponseModel) JsonParser.fromJson(LoginResponseModel.class, result);
		if (response.getStatus() == 1) {
			if (sendMessage) {
				if (joining) {
					String denominator = "";
					var defaultSeatIndex = LiveRoom.defaultSeatIndex;
					// Uses the PK room's ids while a PK is active, otherwise this room's. The sent
					// message is handed to SendMessageCallback, whose success posts it into the
					// room's chat.
					AgoraChatHelper.sendJoinTextMessage(
							room.isPkActive() ? room.pkRoomId : room.roomModel.getRoom().getRoomId() + denominator,
							room.isPkActive() ? room.pkChatRoomId : room.roomModel.getRoom().getAgoraChatRoomId(),
							text,
							response.getPayload().getUser(),
							new SendMessageCallback(this, 0)
					);
				} else {
					String denominator = "";
					var defaultSeatIndex = LiveRoom.defaultSeatIndex;
					AgoraChatHelper.sendLeftTextMessage(
							room.isPkActive() ? room.pkRoomId : room.roomModel.getRoom().getRoomId() + denominator,
							room.isPkActive() ? room.pkChatRoomId : room.roomModel.getRoom().getAgoraChatRoomId(),
							text,
							response.getPayload().getUser(),
							new SendMessageCallback(this, 1)
					);
				}
			} else {
				// The returned user is stored in room.userModel before its name and picture are
				// read. ic_profile is passed to the image loader along with the picture URL.
				room.userModel = response.getPayload().getUser();
				room.binding.userNameText.setText(room.userModel.getDisplayName());
				Constants.loadImage(room, room.userModel.getProfilePicUrl(), room.binding.userAvatar, R.drawable.ic_profile);
			}
		}
	}
}
