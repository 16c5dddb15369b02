/*
 * Handles the server reply to sending coins from a live room. The loading dialog closes on every
 * reply unless the activity is finishing, and failures or statuses other than 1 show a toast. On
 * success the send dialog closes and the logged-in user's coin balance is saved to prefs. The new
 * balance is announced by a local PROFILE_DATA_UPDATED broadcast, and a coin message is posted to
 * the room chat.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;


import com.google.gson.GsonBuilder;
import app.format.GameConfigFormatter;
import app.util.ConversionUtils;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class SendCoinsResponseHandler implements VolleyHelper.OnResponseHelper {

    public final LiveRoom room;
    public final Dialog loadingDialog, sendDialog;
    /**
     * amount is the coin count, and an amount of -1 labels the receiver as All; senderId is put
     * into the chat message as text.
     */
    public final int amount, senderId;
    public final String receiverName;

    public SendCoinsResponseHandler(LiveRoom room, Dialog loadingDialog, Dialog sendDialog, int amount, int senderId, String receiverName) {
        this.room = room;
        this.loadingDialog = loadingDialog;
        this.sendDialog = sendDialog;
        this.amount = amount;
        this.senderId = senderId;
        this.receiverName = receiverName;
    }

    @Override
    public void onFailure(String failureResponse) {
        if (!room.isFinishing() && loadingDialog.isShowing()) loadingDialog.dismiss();
        Constants.showToastShort(room.activity, failureResponse);
    }

    @Override
    public void onSuccess(String successResponse) {
        if (!room.isFinishing() && loadingDialog.isShowing()) loadingDialog.dismiss();
        var gsonBuilder = new GsonBuilder();
        // Parsed with a lenient Gson instance, which accepts loosely formed JSON that a strict
        // parser would reject.
        gsonBuilder.setLenient();
        var response = (SimpleResponseModel) gsonBuilder.create().fromJson(successResponse, SimpleResponseModel.class);

        if (response.getStatus() == 1) {
            if (!room.isFinishing() && sendDialog.isShowing()) sendDialog.dismiss();
            UserModel loggedInUser = LiveRoom.getLoggedInUser();
            // The balance from the reply overwrites the user's coins before saving, so the prefs
            // and any receiver of the broadcast see the new count.
            loggedInUser.setCoins(response.getPayload().getAvailableCoins());
            Constants.getPrefs().setUserModel(loggedInUser);

            LocalBroadcastManager.getInstance(room.activity).sendBroadcast(
                new Intent("PROFILE_DATA_UPDATED")
            );

            // Example: 50 coins to a named receiver sends amount "50" with the suffix " to " plus
            // the name, while an amount of -1 sends " to All".
            AgoraChatHelper.sendCoinMessage(
                    room.isPkActive() ? room.pkRoomId :
                        ConversionUtils.appendRoomId(room.roomModel, new StringBuilder(), ""),
                    room.isPkActive() ? room.pkChatRoomId : room.roomModel.getRoom().getAgoraChatRoomId(),
                    String.valueOf(amount),
                    GameConfigFormatter.appendInt(new StringBuilder(), senderId, ""),
                    " to " + (amount == -1 ? "All" : receiverName),
                    new ChatResultCallback(this, 15)
            );

        } else Constants.showToastShort(room.activity, response.getMsg());

    }
}
