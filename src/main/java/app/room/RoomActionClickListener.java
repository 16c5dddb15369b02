/*
 * Handles three clicks in the room settings screen, chosen by mode: editing the room title, an
 * action that only shows a toast, and cutting the seat count. Each path reads and updates state on
 * the host RoomSettingsFragment, through its binding, room and roomSettings. Changes go to the
 * server through ConversionUtils request builders.
 */
package app.room;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.net.URLEncoder;

import app.util.ConversionUtils;
import app.live.callbacks.EmptyResponseCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RoomActionClickListener implements View.OnClickListener {

    public final RoomSettingsFragment host;
    public final int mode;

    public RoomActionClickListener(RoomSettingsFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Mode 0 toggles: while the input is showing, a click submits the title; otherwise
                // it opens the input and hides the plain title.
                if (((EditText) host.binding.titleInput).getVisibility() == View.VISIBLE) {
                    ((ImageView) host.binding.editIcon).setImageResource(R.drawable.ic_baseline_edit_mode_24);
                    String name = ((EditText) host.binding.titleInput).getText().toString();
                    // An empty title keeps the input open and only shows a warning.
                    if (TextUtils.isEmpty(name)) {
                        Constants.showToastShort(host.context, "Please enter Room Title");
                    } else {
                        ((EditText) host.binding.titleInput).setVisibility(View.GONE);
                        // The button stays disabled while the request runs; RoomTitleCallback
                        // receives the button and the new name to handle the reply.
                        v.setEnabled(false);
                        host.showLoading(true);
                        // The name is URL-encoded before it goes into the JSON body, so "My Room"
                        // becomes "My+Room".
                        String updating = "{\"roomId\" : " + host.room.getRoom().getRoomId() + ", \"roomName\": \"" + URLEncoder.encode(name) + "\"}";
                        ConversionUtils.builderWithDataString(host.context, 1, updating).setUrl(APIs.getRoomNameChangeUrl()).setResponseHelper(new RoomTitleCallback(host, v, name)).execute();
                    }
                } else {
                    ((ImageView) host.binding.editIcon).setImageResource(R.drawable.ic_baseline_edit_mode_24);
                    ((EditText) host.binding.titleInput).setVisibility(View.VISIBLE);
                    ((TextView) host.binding.titleText).setVisibility(View.GONE);
                }
                break;
            case 1:
                Constants.showToastShort(host.context, "Coming soon!");
                break;
            default:
                // Checks the last four seats, counting from the end: with 13 entries, i runs 12,
                // 11, 10 and 9. Any seat with a non-zero user id stops the change.
                for (int i = host.subscribers.size() - 1; i > host.subscribers.size() - 5; i--) {
                    if (((SubscribersResponseModel.Payload.Subscribers) host.subscribers.get(i)).getUserId() != 0) {
                        Constants.showToastLong(host.context, "Some seats are taken. Please tell them to leave from the last 4 seats.");
                        return;
                    }
                }
                // Only a 13-seat room is cut, to 9, which removes exactly the four seats checked
                // above.
                if (host.roomSettings.getMaxSeatCount() == 13) {
                    host.roomSettings.setMaxSeatCount(9);
                    ((TextView) host.binding.seatCountText).setText(String.valueOf(9));
                    // The local broadcast tells other screens the new seat count before the server
                    // call is made.
                    LocalBroadcastManager.getInstance(host.context).sendBroadcast(new Intent("ACTION_ROOM_SEAT_NUMBER_CHANGED").putExtra("participantLen", host.roomSettings.getMaxSeatCount()));
                    ((ImageView) host.binding.expandSeatsIcon).setVisibility(View.VISIBLE);
                    ((ImageView) host.binding.reduceSeatsIcon).setVisibility(View.GONE);
                    int seat = host.roomSettings.getMaxSeatCount();
                    // The server update is sent after the local state has already changed, and
                    // EmptyResponseCallback receives the reply.
                    String updating = "{\"roomId\": " + host.room.getRoom().getRoomId() + ", \"audioRoomSeatCount\" : " + seat + "}";
                    ConversionUtils.builderWithDataString(host.context, 1, updating).setUrl(APIs.getUpdateRoomSeatCount()).setResponseHelper(new EmptyResponseCallback()).execute();
                }
                break;
        }
    }
}
