/*
 * Sends the host's join-switch change to the server. On success it records the choice in the sheet
 * and broadcasts it to the room's chat as a command message. On refusal or network failure the
 * sheet redraws from its stored state. The switch stays disabled for the round trip, so it cannot
 * be toggled again until the reply arrives.
 */
package app.room;

import android.widget.CompoundButton;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;
import app.live.callbacks.ChatResultCallback;
import app.util.ConversionUtils;

/**
 * The host's "allow joining" switch in JoinRequestsSheet (kind 1): the server stores the choice
 * (updateRoomJoinRequestStatus), then the room hears ROOM_JOIN_ENABLED_DISABLED ("enabled" or
 * "disabled", as RoomCommandTask reads it); a refusal puts the switch back.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final JoinRequestsSheet sheet;
    public final int kind;

    public SwitchChangeListener(JoinRequestsSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        button.setEnabled(false);
        // Checked maps to canJoinCallStatus 1 and unchecked to 0.
        ConversionUtils.builderWithDataString(sheet.context, 1, "{\"roomId\" : " + sheet.roomId + ", \"canJoinCallStatus\" : " + (checked ? 1 : 0) + "}")
                .setUrl(APIs.getUpdateJoinRequestStatusUrl())
                .setResponseHelper(new VolleyHelper.OnResponseHelper() {
                    @Override
                    public void onSuccess(String response) {
                        button.setEnabled(true);
                        SimpleResponseModel model = JsonParser.fromJson(SimpleResponseModel.class, response);
                        // Only status 1 counts as accepted. isJoiningEnabled is written only then,
                        // so after a refusal it still holds the previous choice when refreshUi
                        // runs.
                        if (model.getStatus() == 1) {
                            sheet.isJoiningEnabled = checked;
                            // When chat is not ready the command is skipped, though the server has
                            // already stored the change.
                            if (AgoraChatHelper.isReady())
                                AgoraChatHelper.sendCommandMsg(String.valueOf(sheet.roomId), sheet.chatRoomId, "ROOM_JOIN_ENABLED_DISABLED", Constants.getPrefs().getUserModel(), checked ? "enabled" : "disabled", new ChatResultCallback(this, 30));
                        } else {
                            sheet.refreshUi();
                        }
                        // Both outcomes toast the server's message.
                        Constants.showToastShort(sheet.context, model.getMsg());
                    }

                    @Override
                    public void onFailure(String message) {
                        button.setEnabled(true);
                        sheet.refreshUi();
                        Constants.showToastShort(sheet.context, message);
                    }
                })
                .execute();
    }
}
