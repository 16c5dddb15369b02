/*
 * Drives two repeating main-thread ticks for a LiveRoom. Code 0 updates the elapsed-time label
 * every second while the timer runs. Any other code shows a random suggestion and schedules the
 * next one after five seconds. Each tick posts the runnable stored on the room, refreshRunnable or
 * delayedRunnable, rather than itself.
 */
package app.live.callbacks;

import android.widget.TextView;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import java.util.Random;

public final class LiveRoomTickTask implements Runnable {
    public final LiveRoom room;
    public final int action;

    public LiveRoomTickTask(LiveRoom liveRoom, int i) {
        this.action = i;
        this.room = liveRoom;
    }

    @Override
    public final void run() {
        int i = this.action;
        LiveRoom liveRoom = this.room;
        switch (i) {
            case 0:
                // Once isTimerRunning is false, no further tick is posted, so the one-second loop
                // stops.
                if (liveRoom.isTimerRunning) {
                    TextView textView = liveRoom.binding.timerText;
                    // The shown time is the saved elapsedMillis plus the time since startTime. For
                    // example, 60000 ms saved and a start 5000 ms ago shows 65 seconds.
                    String convertMillisecondsToDdHhMmSs = Constants.convertMillisecondsToDdHhMmSs((liveRoom.elapsedMillis + System.currentTimeMillis()) - liveRoom.startTime);
                    textView.setText(convertMillisecondsToDdHhMmSs);
                    liveRoom.mainHandler.postDelayed(liveRoom.refreshRunnable, 1000L);
                    return;
                }
                return;
            default:
                TextView textView2 = liveRoom.binding.suggestionText;
                String[] strArr = Constants.suggestions;
                textView2.setText(strArr[new Random().nextInt(strArr.length)]);
                liveRoom.uiHandler.postDelayed(liveRoom.delayedRunnable, 5000L);
                return;
        }
    }
}
