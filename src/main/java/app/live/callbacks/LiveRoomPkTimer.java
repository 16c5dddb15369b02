/*
 * Counts down a PK session in a LiveRoom, ticking once per second. Each tick writes the remaining
 * time to the timer label and to room.pkDurationMillis. During the last ten seconds, each tick
 * also animates the countdown label. On finish it leaves the PK connection and chat room, rejoins
 * the room's own chat room, and clears the PK flag on the room model. It then ends the PK for the
 * host, or shows the user-offline dialog and resets the PK UI for a viewer.
 */
package app.live.callbacks;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;

import io.agora.rtc2.RtcConnection;

import anim.AnimatorUpdateDispatcher;
import app.json.SvgaAnimatorListener;
import app.util.DispatchRunnable;

public final class LiveRoomPkTimer extends CountDownTimer {
    public final LiveRoom room;
    public final RtcConnection connection;

    public LiveRoomPkTimer(LiveRoom room, long millisInFuture, RtcConnection connection) {
        // The second argument sets a tick interval of 1000 ms.
        super(millisInFuture, 1000);
        this.room = room;
        this.connection = connection;
    }


    @Override
    public void onFinish() {
        room.binding.hostControls.setVisibility(room.isHost ? View.VISIBLE : View.GONE);
        room.binding.pkCountdownText.postDelayed(new DispatchRunnable(this, 16), 300);
        if (room.rtcEngine != null) {
            // The PK connection is left only while the engine still exists.
            room.rtcEngine.leaveChannelEx(connection);
        }

        AgoraChatHelper.leaveChatRoom(room.pkChatRoomId);
        // Cleared before the copy below, so the PK chat room id stored on the model also becomes
        // empty.
        room.pkChatRoomId = "";
        AgoraChatHelper.joinChatRoom(room.roomModel.getRoom().getAgoraChatRoomId(), new ChatResultCallback(this, 13));

        room.roomModel.getRoom().setIsPkMode(0);
        room.roomModel.getRoom().getPkRoom().setPkRoomId(room.pkRoomId);
        room.roomModel.getRoom().getPkRoom().setPkChatRoomId(room.pkChatRoomId);
        room.roomModel.getRoom().getPkRoom().setPkChannelName(room.pkChannelName);

        if (room.isHost) {
            LiveRoom.endPkWithUser(room, 0);
        } else {
            LiveRoom.showUserOfflineDialog(room);
            room.updatePkUi(false, null);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String data = Constants.convertMillisecondsToDdHhMmSs(millisUntilFinished);
        room.binding.pkTimerText.setText(data);
        Constants.logData("LiveRoomPK", "millisUntilFinished " + millisUntilFinished);
        room.pkDurationMillis = millisUntilFinished;
        Constants.logData("LiveRoomPK", "pkTimeDuration " + room.pkDurationMillis);

        // animated countdown during the last ten seconds
        if (millisUntilFinished / 1000 <= 10) {
            // The cast applies before the division, so 9,800 ms shows as 9.
            String text = (int) millisUntilFinished / 1000 + "";
            room.binding.pkCountdownText.setText(text);
            // Each qualifying tick starts a new 500 ms animation from 0.3 to 1, fed to
            // AnimatorUpdateDispatcher and SvgaAnimatorListener.
            ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1f);
            animator.setDuration(500);
            animator.setInterpolator(new AnticipateOvershootInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 1));
            animator.addListener(new SvgaAnimatorListener(this));
            animator.start();
        }
    }
}
