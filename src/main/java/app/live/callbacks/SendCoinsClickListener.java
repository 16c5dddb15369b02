/*
 * Handles the send button of a coin-transfer dialog. The handler reads the amount, with blank text
 * treated as 0, and checks it against the stored user coin balance, rejecting zero. It then
 * resolves the recipient from the spinner's selected name and calls LiveRoom.sendCoins with that
 * user's id and display name. The recipient comes from one of two rules. In rooms that are not
 * "INDIVIDUAL", and in individual rooms with no active PK, the selected name is matched against
 * the subscribers, with a case-insensitive match on the publisher taking precedence. During PK in
 * an individual room the choice is only between the local user and the publisher.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.Constants;

import app.room.RoomTypeUtils;

import java.util.ArrayList;
import java.util.List;

public final class SendCoinsClickListener implements View.OnClickListener {
    public final LiveRoom room;
    public final EditText amountInput;
    /**
     * Holds the names shown by userSpinner; the spinner position indexes into this list to get the
     * selected name.
     */
    public final List nameList;
    public final Spinner userSpinner;
    public final Dialog dialog;

    public SendCoinsClickListener(LiveRoom room, EditText amountInput, ArrayList nameList, Spinner userSpinner, Dialog dialog) {
        this.room = room;
        this.amountInput = amountInput;
        this.nameList = nameList;
        this.userSpinner = userSpinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        LiveRoom liveRoom = this.room;

        EditText editText = this.amountInput;
        // Trimmed text is parsed, so " 25 " gives 25 and "" gives 0; any non-numeric text, or a
        // number beyond int range, throws NumberFormatException.
        int valueOf = Integer.parseInt(editText.getText().toString().trim().isEmpty() ? "0" : editText.getText().toString().trim());
        // The balance check comes first, so with a balance of 10 an amount of 0 shows the
        // zero-coins toast and 11 shows the transfer error.
        if (valueOf <= Constants.getPrefs().getUserModel().getCoins()) {
            if (valueOf == 0) {
                Constants.showToastShort(liveRoom, R.string.error_coins_zero);
            } else {
                // If no subscriber matches and the name is not the publisher's, sendCoins is
                // called with these defaults of -1 and an empty name.
                int userId = -1;
                int index = -1;
                String displayName = "";
                if (!RoomTypeUtils.isRoomType(liveRoom.roomModel, "INDIVIDUAL")) {
                    // Matching is exact and case-sensitive, and the first hit wins, so two
                    // subscribers with the same name resolve to the earlier one.
                    for (int i = 0; i < liveRoom.subscribers.size(); i++) {
                        if (((SubscribersResponseModel.Payload.Subscribers) liveRoom.subscribers.get(i)).getDisplayName().equals(nameList.get(userSpinner.getSelectedItemPosition()))) {
                            index = i;
                            break;
                        }
                    }

                    if (index > liveRoom.subscribers.size())
                        return;
                    // A case-insensitive match on the publisher's name sends to the publisher even
                    // when a subscriber with that name was found above.
                    if (((String) this.nameList.get(this.userSpinner.getSelectedItemPosition())).equalsIgnoreCase(liveRoom.roomModel.getPublisher().getDisplayName())) {
                        userId = liveRoom.roomModel.getPublisher().getUserId();
                        displayName = liveRoom.roomModel.getPublisher().getDisplayName();
                        liveRoom.sendCoins(userId, valueOf, this.dialog, displayName);
                    } else {
                        if (index != -1)
                            userId = ((SubscribersResponseModel.Payload.Subscribers) liveRoom.subscribers.get(index)).getUserId();
                        if (index != -1)
                            displayName = ((SubscribersResponseModel.Payload.Subscribers) liveRoom.subscribers.get(index)).getDisplayName();
                        liveRoom.sendCoins(userId, valueOf, this.dialog, displayName);
                    }
                } else {
                    if (liveRoom.isPkActive()) {
                        // An exact match on the local user's name sends to that user's id; any
                        // other selection goes to the publisher.
                        if (((String) this.nameList.get(this.userSpinner.getSelectedItemPosition())).equals(liveRoom.userModel.getDisplayName())) {
                            userId = liveRoom.userModel.getId();
                            displayName = liveRoom.userModel.getDisplayName();
                        } else {
                            userId = liveRoom.roomModel.getPublisher().getUserId();
                            displayName = liveRoom.roomModel.getPublisher().getDisplayName();
                        }
                        liveRoom.sendCoins(userId, valueOf, this.dialog, displayName);
                    } else {
                        // Same resolution as the non-individual branch, plus logging of the
                        // selected name and each candidate.
                        Constants.logData("LiveRoom", "/send Selected user name => " + ((String) this.nameList.get(this.userSpinner.getSelectedItemPosition())));
                        for (int i = 0; i < liveRoom.subscribers.size(); i++) {
                            Constants.logData("LiveRoom", "/send Selected participant name => " + ((SubscribersResponseModel.Payload.Subscribers) liveRoom.subscribers.get(i)).getDisplayName());
                            if (((SubscribersResponseModel.Payload.Subscribers) liveRoom.subscribers.get(i)).getDisplayName().equals(nameList.get(userSpinner.getSelectedItemPosition()))) {
                                index = i;
                                break;
                            }
                        }

                        if (index > liveRoom.subscribers.size())
                            return;
                        if (((String) this.nameList.get(this.userSpinner.getSelectedItemPosition())).equalsIgnoreCase(liveRoom.roomModel.getPublisher().getDisplayName())) {
                            userId = liveRoom.roomModel.getPublisher().getUserId();
                            displayName = liveRoom.roomModel.getPublisher().getDisplayName();
                            liveRoom.sendCoins(userId, valueOf, this.dialog, displayName);
                        } else {
                            if (index != -1)
                                userId = ((SubscribersResponseModel.Payload.Subscribers) liveRoom.subscribers.get(index)).getUserId();
                            if (index != -1)
                                displayName = ((SubscribersResponseModel.Payload.Subscribers) liveRoom.subscribers.get(index)).getDisplayName();
                            liveRoom.sendCoins(userId, valueOf, this.dialog, displayName);
                        }
                    }

                }
            }
        } else {
            // Shown when the amount exceeds the stored balance.
            Constants.showToastLong(liveRoom.context, R.string.error_coins_transfer);
        }

    }
}
