/*
 * Re-issues a postponed count animation with the view and values captured when it was put off.
 */
package app.live.callbacks;

import android.widget.TextView;

import com.galrirex.app.activities.LiveRoom;

/**
 * A count animation that LiveRoom.animateCountText put off because another was running: it asks
 * again with the same view and values.
 */
public final class CountAnimationTask implements Runnable {
    public final LiveRoom room;
    public final TextView textView;
    public final int startCount;
    public final int endCount;

    public CountAnimationTask(LiveRoom room, TextView textView, int startCount, int endCount) {
        this.room = room;
        this.textView = textView;
        this.startCount = startCount;
        this.endCount = endCount;
    }

    @Override
    public void run() {
        // The captured view and counts are passed unchanged, so the retry animates the same range
        // as the original request, for example 10 to 25 on the same TextView.
        room.animateCountText(textView, startCount, endCount);
    }
}
