/*
 * Thin log facade: debug defers to FuKit.logDebug, trace checks FuKit.logLevel itself, and error
 * calls Log.e unconditionally.
 */
package app.buffer;

import android.util.Log;

import app.fu.FuKit;

/** The FaceUnity kit's log: debug and trace lines follow FuKit.logLevel, errors always go out. */
public final class BufferPool {
    private BufferPool() {
    }

    public static void debug(String tag, String message) {
        FuKit.logDebug(tag, message);
    }

    /** Per-frame lines: only at the most verbose kit level (1 and below). */
    public static void trace(String tag, String message) {
        // Log.VERBOSE is 2, so the threshold is 1: kit levels of 2 and up drop trace lines.
        if (FuKit.logLevel <= Log.VERBOSE - 1) {
            Log.v(tag, message);
        }
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
