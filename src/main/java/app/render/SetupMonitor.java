/*
 * Keeps one process-wide setup state in a static field that any thread may switch.
 */
package app.render;

/** Tracks the FaceUnity setup: begun before fuSetup, reset when it fails so it may begin again. */
public final class SetupMonitor {
    /**
     * Volatile, so a write on one thread is seen by the next read on another.
     */
    public static volatile MonitorState state = MonitorState.IDLE;

    public static void beginSetup() {
        state = MonitorState.SETTING_UP;
    }

    public static void resetSetup() {
        state = MonitorState.IDLE;
    }
}
