/*
 * Holds process-wide tracking settings as volatile statics, starting at level 1 with one tracker.
 */
package app.render;

/** The FaceUnity tracking settings for this device: the device level (0 low to 2 high) and the active tracker count. */
public final class TrackingMode {
    public static volatile int level = 1;
    public static volatile int activeCount = 1;

    private TrackingMode() {
    }
}
