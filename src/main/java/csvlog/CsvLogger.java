/*
 * Gathers per-frame render times on the calling thread. Once at least a second has passed since
 * the window began, it turns them into a sample: frame rate, mean render time and CPU share. The
 * sample fields are volatile, so the logger's handler thread sees them when it builds and writes
 * the CSV row through DispatchRunnable. writer and handler must both be set before record does
 * anything, and every written line is flushed at once.
 */
package csvlog;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.Writer;

import app.format.DispatchRunnable;
import app.perf.CpuTracker;

/**
 * The live room's CSV performance log (LiveRoom.initCsvLog; app.format.DispatchRunnable names it
 * PerformanceSampler): the frame input records each frame's render time; once a second the frame
 * rate and mean render time are taken and the sampling task (DispatchRunnable case 17) runs on the
 * logger's own thread, adds CPU and memory use and writes the row.
 */
public final class CsvLogger {
    private static final long SAMPLE_MS = 1000;

    public ActivityManager activityManager;
    public CsvLogListener listener;
    public Handler handler;
    public Writer writer;
    public long startTime;
    public final CpuTracker cpuTracker = new CpuTracker();
    public volatile double cpuUsage;
    public volatile double memoryUsage;
    public volatile long sampleTime;
    public volatile double fps;
    public volatile double renderTime;

    private int frames;
    private long renderNanos;
    private long sampleStart;
    private long cpuStart;

    /** One rendered frame that took renderTimeNs; once a second a row is sampled. */
    public void record(long renderTimeNs) {
        // Until both are set, frames are dropped without being counted.
        if (writer == null || handler == null) return;
        long now = SystemClock.elapsedRealtime();
        // The first counted frame starts the window; 0 marks that no window has begun.
        if (sampleStart == 0) {
            sampleStart = now;
            cpuStart = Process.getElapsedCpuTime();
        }
        frames++;
        renderNanos += renderTimeNs;
        long elapsed = now - sampleStart;
        if (elapsed < SAMPLE_MS) return;
        long cpu = Process.getElapsedCpuTime();
        // CPU milliseconds over wall milliseconds, as a percentage spread over all cores. For
        // example, 1500 ms of CPU in a 1000 ms window on 4 cores gives 1500*100/1000/4 = 37.5.
        cpuTracker.cpuUsage = (cpu - cpuStart) * 100.0 / elapsed / Runtime.getRuntime().availableProcessors();
        sampleTime = System.currentTimeMillis();
        // For example, 58 frames in 1016 ms give 58*1000/1016 ≈ 57.09 fps, and 290,000,000 ns of
        // render time gives 290e6/1e6/58 = 5 ms per frame.
        fps = frames * 1000.0 / elapsed;
        renderTime = renderNanos / 1e6 / frames;
        // The counters reset and the window restarts at this frame's time, so the next sample
        // covers only later frames.
        frames = 0;
        renderNanos = 0;
        sampleStart = now;
        cpuStart = cpu;
        handler.post(new DispatchRunnable(17, this, null));
        if (listener != null) listener.onSample(fps, renderTime);
    }

    /** Writes one sampled row (the sampling task's last step). */
    public void record(StringBuilder line) {
        writeLine(line);
    }

    /** Appends one line to the CSV file (nothing when the file could not be opened). */
    public void writeLine(CharSequence line) {
        if (writer == null) return;
        try {
            writer.write(line.toString());
            // Flushed on every line, so each row leaves the writer's buffer before the call
            // returns.
            writer.flush();
        } catch (IOException e) {
            Log.e("CsvLogger", "writeLine: ", e);
        }
    }
}
