/*
 * Asks the native library on each call, so the answer is never cached; any return other than 1
 * counts as not set up.
 */
package app.faceunity.sdk;

import com.faceunity.wrapper.faceunity;

/** The FaceUnity kit's core (FuComponents.getCore): whether the native library was set up. */
public final class FaceUnityCore {
    public boolean isInitialized() {
        return faceunity.fuIsLibraryInit() == 1;
    }
}
