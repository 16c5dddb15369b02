/*
 * Holds the process CPU figures shared between the performance logger and its sampling task.
 */
package app.perf;

/**
 * The CPU use of this process for the live room's performance log: the last measured use in
 * percent (kept up to date by the logger from Android O on) and the /proc counters of the last
 * reading (read by the sampling task before O).
 */
public final class CpuTracker {
    /**
     * Volatile, so other threads see the logger's latest write.
     */
    public volatile double cpuUsage;
    public long lastProcessTime;
    public long lastTotalTime;
}
