/*
 * Handles the server reply after a gift is sent from GiftDialogFragment. Both outcomes hide the
 * sending indicator. On status 1 it saves the payload's coin balance to the stored user, shows it
 * on the sheet, and sends local broadcasts: one for a lucky-gift win when there is one, one that
 * profile data changed, and one for the gift with the receiver and count given at construction. A
 * non-1 status shows the server message as a toast, and a failure shows the error code.
 */
package app.room;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class GiftSentCallback implements VolleyHelper.OnResponseHelper {
        public final GiftDialogFragment sheet;
        /**
         * Receiver and count are fixed when the callback is created and are echoed in the
         * ACTION_GIFT_SENT broadcast.
         */
        public final int receiverId;
        public final String receiverName;
        public final int count;

        public GiftSentCallback(GiftDialogFragment sheet, int id, String name, int count) {
            this.sheet = sheet;
            receiverId = id;
            receiverName = name;
            this.count = count;
        }

        @Override
        public void onSuccess(String response) {
            ((LinearLayout) sheet.binding.lvSending).setVisibility(View.GONE);
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            // Lenient mode lets Gson accept JSON that its strict reader would reject.
            builder.setLenient();
            SimpleResponseModel resp = (SimpleResponseModel) builder.create().fromJson(response, SimpleResponseModel.class);
            if (resp.getStatus() == 1) {
                // The stored user is read, updated and written back, so the new balance persists
                // beyond this sheet.
                UserModel user = Constants.getPrefs().getUserModel();
                user.setCoins(resp.getPayload().getAvailableCoins());
                Constants.getPrefs().setUserModel(user);
                ((TextView) sheet.binding.coin).setText(String.valueOf(Constants.getPrefs().getUserModel().getCoins()));
                // A value of zero or less means no lucky gift. E.g. 50 gives a toast naming 50
                // coins and a broadcast whose count is 50.
                if (resp.getPayload().getLuckyGiftEarned() > 0) {
                    Constants.showToastShort(sheet.context, "You have earned lucky gift of " + resp.getPayload().getLuckyGiftEarned() + " coins");
                    LocalBroadcastManager.getInstance(sheet.context).sendBroadcast(new Intent("ACTION_LUCKY_GIFT_EARNED")
                            .putExtra("receiverId", Constants.getPrefs().getUserModel().getUniqueId())
                            .putExtra("receiverName", Constants.getPrefs().getUserModel().getDisplayName())
                            .putExtra("count", resp.getPayload().getLuckyGiftEarned()));
                }

                // Sent after every successful gift, with no extras.
                LocalBroadcastManager.getInstance(sheet.context).sendBroadcast(new Intent("PROFILE_DATA_UPDATED"));
                LocalBroadcastManager.getInstance(sheet.context).sendBroadcast(new Intent("ACTION_GIFT_SENT")
                        .putExtra("receiverId", receiverId)
                        .putExtra("receiverName", receiverName)
                        .putExtra("count", this.count));
            } else {
                Constants.showToastShort(sheet.context, resp.getMsg());
            }
        }

        @Override
        public void onFailure(String code) {
            ((LinearLayout) sheet.binding.lvSending).setVisibility(View.GONE);
            Constants.showToastShort(sheet.context, code);
        }
    }
