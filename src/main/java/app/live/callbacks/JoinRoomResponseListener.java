/*
 * Handles the server's reply to a join-room request for a LiveRoom screen. On status 1 it marks
 * the room joined. For a non-zero role it leaves any current RTC channel, and for role 0 it sends
 * a host-online chat command. It then joins the RTC channel with the response's token, keeps that
 * token in lastChannel, and refreshes mute state and host data before showing the room container.
 * A non-1 status or a failed request shows a long toast and hides the container instead.
 */
package app.live.callbacks;

import android.util.Log;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.JoinRoomResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;
import app.util.ConversionUtils;

import io.agora.rtc2.RtcEngine;

public final class JoinRoomResponseListener implements VolleyHelper.OnResponseHelper {
    public final LiveRoom room;
    public final int role;

    public JoinRoomResponseListener(final LiveRoom room, final int role) {
        this.room = room;
        this.role = role;
    }

    @Override
    public final void onSuccess(String response) {
        final JoinRoomResponseModel joinRoomResponseModel = (JoinRoomResponseModel) JsonParser.fromJson(JoinRoomResponseModel.class, response);
        if (joinRoomResponseModel.getStatus() == 1) {
            this.room.joined = true;
            if (role != 0) {
                // role is the seat taken: the guest broadcasts from it (joinChannel below) until leaving it.
                this.room.isSubscriber = true;
                RtcEngine rtcEngine = this.room.rtcEngine;
                // The engine may not exist yet, so the old channel is left only when one is
                // present, before joinChannel below uses the new token.
                if (rtcEngine != null) {
                    rtcEngine.leaveChannel();
                }
            }
            Log.e("LiveRoom", "JoinRoomResponseModel====> " + joinRoomResponseModel.getPayload().getToken());
            if (role == 0) {
                // During a PK the host-online command goes to the PK room and PK chat room instead
                // of this room's own ids. lastChannel still holds the previous token here, because
                // it is reassigned only on the joinChannel line.
                AgoraChatHelper.sendCommandMsg(this.room.isPkActive() ? this.room.pkRoomId : ConversionUtils.appendRoomId(this.room.roomModel, new StringBuilder(), ""), this.room.isPkActive() ? this.room.pkChatRoomId : this.room.roomModel.getRoom().getAgoraChatRoomId(), "ROOM_COMMAND_HOST_IS_ONLINE", LiveRoom.getLoggedInUser(), this.room.lastChannel, new ChatResultCallback(this, 19));
            }
            // The assignment sits inside the argument, so lastChannel already holds the new token
            // when joinChannel runs and when the next line logs it.
            this.room.joinChannel(this.room.lastChannel = joinRoomResponseModel.getPayload().getToken());
            Log.e("LiveRoom", "mainRoomToken====> " + this.room.lastChannel);
            room.checkMuteStatus();
            Constants.logData("LiveRoom", "Calling From : joinRoomAsSubscriber");
            this.room.getHostData();
            room.binding.roomContainer.setVisibility(View.VISIBLE);
        } else {
            Constants.showToastLong(this.room.context, joinRoomResponseModel.getMsg());
            this.room.binding.roomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure(String message) {
        Constants.showToastLong(this.room.context, message);
        this.room.binding.roomContainer.setVisibility(View.GONE);
    }
}
