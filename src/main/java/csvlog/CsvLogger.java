package csvlog;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * The live room's CSV performance log (LiveRoom.initCsvLog): the frame input records each frame's
 * render time; once a second a row with the time, the frame rate and the mean render time is
 * written on the logger's own thread and handed to the listener.
 */
public final class CsvLogger {
    private static final long SAMPLE_MS = 1000;

    public ActivityManager activityManager;
    public CsvLogListener listener;
    public Handler handler;
    public Writer writer;
    public long startTime;

    private int frames;
    private long renderNanos;
    private long sampleStart;

    /** One rendered frame that took renderTimeNs. */
    public void record(long renderTimeNs) {
        if (handler == null) return;
        handler.post(() -> {
            long now = SystemClock.elapsedRealtime();
            if (sampleStart == 0) sampleStart = now;
            frames++;
            renderNanos += renderTimeNs;
            long elapsed = now - sampleStart;
            if (elapsed < SAMPLE_MS) return;
            double fps = frames * 1000.0 / elapsed;
            double renderMs = renderNanos / 1e6 / frames;
            frames = 0;
            renderNanos = 0;
            sampleStart = now;
            writeLine(String.format(Locale.US, "%d,%.2f,%.2f\n", System.currentTimeMillis() - startTime, fps, renderMs));
            if (listener != null) listener.onSample(fps, renderMs);
        });
    }

    /** Appends one line to the CSV file (nothing when the file could not be opened). */
    public void writeLine(CharSequence line) {
        if (writer == null) return;
        try {
            writer.write(line.toString());
            writer.flush();
        } catch (IOException e) {
            Log.e("CsvLogger", "writeLine: ", e);
        }
    }
}
