/*
 * Holds one mutable set of render settings that the frame observer, the detector and the room read
 * and write in place through plain public fields. getInstance builds it lazily, once per process.
 */
package app.render;

import app.faceunity.core.FuComponents;
import app.live.callbacks.LiveRoomCallback;

import types.InputBufferType;
import types.ProcessorType;

/**
 * The FaceUnity render state of the live room (one per process): how camera frames are read (the
 * frame observer sets rotation, camera and orientations), which processor tracks, the last result
 * count DetectTask reported, and the room callback it reports to.
 */
public final class RenderState {
    /**
     * Volatile, so a thread that sees a non-null instance also sees it fully built, which the
     * double check relies on.
     */
    private static volatile RenderState instance;

    public int rotation;
    /** 1 = front camera, 2 = back camera. */
    public int cameraType = 1;
    public int bufferOrientation;
    public int textureOrientation;
    public int outputOrientation;
    public int deviceRotation = 90;
    public int inputFormat = 1;
    public InputBufferType inputBufferType = InputBufferType.FU_FORMAT_NV21_BUFFER;
    public ProcessorType processorType = ProcessorType.FACE_PROCESSOR;
    /**
     * Stays -1 until DetectTask reports a count.
     */
    public int lastResultCount = -1;
    public LiveRoomCallback callback;
    /**
     * Fetched once, when the single instance is built.
     */
    public final FuComponents components = FuComponents.getInstance();

    /**
     * The first check skips the lock once the instance exists; the second check, under the lock,
     * stops two early callers from each building one.
     */
    public static RenderState getInstance() {
        if (instance == null) {
            synchronized (RenderState.class) {
                if (instance == null) instance = new RenderState();
            }
        }
        return instance;
    }
}
