/*
 * Gathers static helpers and two shared objects that native-call code reads; the private
 * constructor keeps it from being instantiated.
 */
package app.faceunity.sdk;

import com.faceunity.wrapper.faceunity;

import sdk.LogCompanion;

/** The FaceUnity kit's shared log objects, read before each native call, and the SDK version. */
public final class FaceUnityLog {
    public static final SDKController controller = new SDKController();
    public static final LogCompanion companion = new LogCompanion();

    private FaceUnityLog() {
    }

    /** Releases a native item handle. */
    public static void releaseItem(int handle) {
        // Passes the handle straight to fuDestroyItem, so the handle must not be used afterwards.
        faceunity.fuDestroyItem(handle);
    }

    /** The native SDK's version string. */
    public static String version() {
        return faceunity.fuGetVersion();
    }
}
