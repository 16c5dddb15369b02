/*
 * Handles the server reply to banning a subscriber from a live room. Both outcomes first close the
 * loading dialog while the activity is not finishing, and both end with a toast. On a status of 1
 * the confirm dialog closes, the banned user's slot is blanked in the subscriber list, and a ban
 * command is broadcast to the chat room when the chat helper is ready.
 */
package app.live.callbacks;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class BanSubscriberCallback implements VolleyHelper.OnResponseHelper {

	public final Dialog loadingDialog;
	public final LiveRoom room;
	public final Dialog confirmDialog;
	public final int userId;
	public final String commandData;

	public BanSubscriberCallback(LiveRoom room, Dialog loadingDialog, Dialog confirmDialog, int userId, String commandData) {
		this.room = room;
		this.loadingDialog = loadingDialog;
		this.confirmDialog = confirmDialog;
		this.userId = userId;
		this.commandData = commandData;
	}

	@Override
	public void onFailure(String error) {
		if(!room.isFinishing()) {
			if(loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		Constants.showToastShort(room, error);
	}

	@Override
	public void onSuccess(String result) {
		if(!room.isFinishing()) {
			if(loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		SimpleResponseModel response = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, result);
		if(response.getStatus() == 1) {
			if(confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			// The first match is replaced by an empty Subscribers object rather than removed. This
			// keeps the list size and the positions of other seats unchanged, so only that one row
			// needs redrawing.
			for(var subscriber : room.subscribers) {
				if(userId == subscriber.getUserId()) {
					int index = room.subscribers.indexOf(subscriber);
					room.subscribers.set(index , new SubscribersResponseModel.Payload.Subscribers());
					room.subscriberAdapter.notifyItemChanged(index);
					break;
				}
			}
			if(AgoraChatHelper.isReady()) {
				// Targets the PK room's ids while a PK is active, otherwise this room's ids. The
				// payload joins the banned id and commandData with a pipe, so 42 and "abc" give
				// "42|abc".
				AgoraChatHelper.sendCommandMsg(
						room.isPkActive() ? room.pkRoomId : String.valueOf(room.roomModel.getRoom().getRoomId()) ,
						room.isPkActive() ? room.pkChatRoomId : String.valueOf(room.roomModel.getRoom().getAgoraChatRoomId()),
						"ROOM_COMMAND_SUBSCRIBER_WAS_BANNED", LiveRoom.getLoggedInUser(),
						userId + "|" + commandData,
						new ChatResultCallback(this, 17)
				);
			}
		}
		Constants.showToastShort(room, response.getMsg());
	}
}
