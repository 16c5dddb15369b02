/*
 * Reports whether the FaceUnity native library is initialised, and logs through BufferPool when it
 * is not so that callers can skip the processor call.
 */
package app.guard;

import com.faceunity.wrapper.faceunity;

import app.buffer.BufferPool;

/** Checked before native FaceUnity processor calls: logs when the SDK was never set up (licence refused). */
public final class SdkGuard {
    public boolean check() {
        boolean ready = faceunity.fuIsLibraryInit() == 1;
        if (!ready) BufferPool.debug("KIT_SDKController", "FaceUnity SDK is not set up");
        return ready;
    }
}
