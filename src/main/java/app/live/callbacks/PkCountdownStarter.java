/*
 * Runnable that begins a PK countdown on a LiveRoom: it removes the PK overlay, cancels and clears
 * any timer already held in countDownTimer so only one runs, then creates a LiveRoomPkTimer for
 * delayMillis with the given RTC connection, stores it on the room and starts it.
 */
package app.live.callbacks;

import android.os.CountDownTimer;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import io.agora.rtc2.RtcConnection;

public final class PkCountdownStarter implements Runnable {

    public final LiveRoom room;
    public final long delayMillis;
    public final RtcConnection connection;

    public PkCountdownStarter(LiveRoom room, long delayMillis, RtcConnection connection1) {
        this.room = room;
        this.delayMillis = delayMillis;
        connection = connection1;
    }

    public final void run() {
        LiveRoom liveRoom = room;
        // 8 is View.GONE, which removes the overlay from layout.
        liveRoom.binding.pkOverlay.setVisibility(8);
        if (liveRoom.countDownTimer != null) {
            liveRoom.countDownTimer.cancel();
            liveRoom.countDownTimer = null;
        }
        long millisInFuture = delayMillis;
        Constants.logData("LiveRoomPK", "millisInFuture " + millisInFuture);
        LiveRoomPkTimer LiveRoomPkTimer = new LiveRoomPkTimer(liveRoom, millisInFuture, connection);
        liveRoom.countDownTimer = LiveRoomPkTimer;
        LiveRoomPkTimer.start();
    }
}
