/*
 * Static logging gates and licence loading for the FaceUnity kit. Both log methods compare the
 * shared logLevel against an Android priority before writing.
 */
package app.fu;

import android.util.Log;

/** FaceUnity kit helpers: its log and the licence data passed to fuSetup. */
public final class FuKit {
    /** Messages below this level are not logged (Log priorities minus 1: 2 = debug and up). */
    public static int logLevel = 6;

    public static void logDebug(String tag, String message) {
        // Log.DEBUG is 3, so debug output needs logLevel 2 or lower. The default 6 blocks it, and
        // blocks info too, which needs 3 or lower.
        if (logLevel <= Log.DEBUG - 1) {
            Log.d(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (logLevel <= Log.INFO - 1) {
            Log.i(tag, message);
        }
    }

    /**
     * The FaceUnity licence (auth pack) bytes. No licence is in this tree, so the data is empty
     * and fuSetup refuses it: beauty effects stay off.
     */
    public static byte[] loadAuthData() {
        return new byte[0];
    }
}
