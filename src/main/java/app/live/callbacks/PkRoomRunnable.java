/*
 * Runs PK-room work for the RTC event handler, chosen by action. Code 0 only toasts when the
 * event's uid is the logged-in user. Every other code treats the uid as a user leaving the PK
 * session. It stops the countdown, and the host schedules a chat rejoin while a viewer leaves the
 * PK channel and chat room and rejoins the room's own chat. It then clears PK mode on the room
 * model and marks who left. Finally the host ends the PK and a viewer sees an offline dialog.
 */
package app.live.callbacks;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;

public final class PkRoomRunnable implements Runnable {
    public final int action;
    public final LiveRoomRtcEventHandler roomHolder;
    public final int uid;

    public PkRoomRunnable(LiveRoomRtcEventHandler roomHolder, int uid, int action) {
        super();
        this.action = action;
        this.roomHolder = roomHolder;
        this.uid = uid;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:{
                if (uid == LiveRoom.getLoggedInUser().getUniqueId()) {
                    Constants.showToastShort(roomHolder.room.context, 2131951822);
                }

                break;
            }
            case 1:
            default:{
                LiveRoom liveRoom = roomHolder.room;

                // The timer is cancelled and cleared so it cannot fire after the PK has ended.
                CountDownTimer countDownTimer = liveRoom.countDownTimer;
                if(countDownTimer != null){
                    countDownTimer.cancel();
                    liveRoom.countDownTimer = null;
                }

                liveRoom.binding.pkResultLayout.setVisibility(liveRoom.isHost ? View.VISIBLE : View.GONE);
                // The host waits 7 seconds, with the result layout showing, before a
                // ChatRejoinTask runs; a viewer switches chats at once.
                if (liveRoom.isHost) {
                    (new Handler()).postDelayed(new ChatRejoinTask(roomHolder), 7000L);
                } else {
                    if (liveRoom.rtcEngine!=null)
                        liveRoom.rtcEngine.leaveChannelEx(liveRoom.rtcConnection);
                    AgoraChatHelper.leaveChatRoom(liveRoom.pkChatRoomId);
                    // Cleared before the room model copies the PK ids below, so for a viewer the
                    // stored PK chat room id becomes empty.
                    liveRoom.pkChatRoomId = "";
                    AgoraChatHelper.joinChatRoom(liveRoom.roomModel.getRoom().getAgoraChatRoomId(), new ChatResultCallback(roomHolder, 22));
                }
                liveRoom.roomModel.getRoom().setIsPkMode(0);
                liveRoom.roomModel.getRoom().getPkRoom().setPkRoomId(liveRoom.pkRoomId);
                liveRoom.roomModel.getRoom().getPkRoom().setPkChatRoomId(liveRoom.pkChatRoomId);
                liveRoom.roomModel.getRoom().getPkRoom().setPkChannelName(liveRoom.pkChannelName);

                // A uid can match both the opponent and the publisher, so both flags are checked
                // on their own.
                if (uid == liveRoom.remoteUserId){
                    liveRoom.isOpponentLeft = true;
                }
                if (uid == liveRoom.roomModel.getPublisher().getUniqueUserId()){
                    liveRoom.isOwnUserLeft = true;
                }


                if (liveRoom.isHost){
                    LiveRoom.endPkWithUser(liveRoom, 0);
                } else{
                    LiveRoom.showUserOfflineDialog(liveRoom);
                    liveRoom.updatePkUi(false, null);
                }

                break;
            }
        }

    }

}
