/*
 * Runnables that create or release the native EGL context and log each call first; the two shared
 * instances cover both actions.
 */
package app.faceunity.core;

import com.faceunity.wrapper.faceunity;

import app.buffer.BufferPool;
import app.faceunity.sdk.FaceUnityLog;
import app.faceunity.sdk.SDKController;

public final class EglContextTask implements Runnable {
    public static final EglContextTask releaseContextTask = new EglContextTask(0);
    public static final EglContextTask createContextTask = new EglContextTask(1);

    public final int type;

    public EglContextTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        // Type 0 releases the context; any other type, including the shared type 1 task, creates
        // one.
        switch (this.type) {
            case 0:
                SDKController logger = FaceUnityLog.controller;
                BufferPool.debug("KIT_SDKController", "fuReleaseEGLContext()");
                faceunity.fuReleaseEGLContext();
                break;
            default:
                SDKController logger2 = FaceUnityLog.controller;
                BufferPool.debug("KIT_SDKController", "fuCreateEGLContext()");
                faceunity.fuCreateEGLContext();
                break;
        }
    }
}
