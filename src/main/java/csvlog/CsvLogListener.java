/*
 * Receives each once-a-second performance sample and writes the frame rate and mean render time to
 * logcat, with two decimals each.
 */
package csvlog;

import android.util.Log;

import com.galrirex.app.activities.LiveRoom;

/** Told each performance sample of the live room's CSV log; it logs the frame rate and render time. */
public final class CsvLogListener {
    public final LiveRoom liveRoom;

    public CsvLogListener(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * Locale.US keeps the decimal point a dot whatever the device language.
     */
    public void onSample(double fps, double renderMs) {
        Log.d("LiveRoom", String.format(java.util.Locale.US, "fps %.2f, render %.2f ms", fps, renderMs));
    }
}
