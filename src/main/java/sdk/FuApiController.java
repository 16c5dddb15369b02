/*
 * Single render API instance holding a lock object, the render thread id, and lazy holders for the
 * beauty, prop and filter controllers. prepareFrame only remembers the frame, and release logs and
 * then forgets it. renderFrame returns a FrameOutput whose texture is 0, so callers fall back to
 * their own texture.
 */
package sdk;

import app.buffer.BufferPool;
import app.lazy.SyncLazy;

import controllers.FilterController;

import frames.FrameOutput;
import frames.FrameSpec;

import handlers.HandlerHolder;

import props.PropController;

import results.RenderResult;

/**
 * The FaceUnity kit's render API: frames are prepared and rendered under its lock, and it holds the
 * beauty, prop and filter controllers. The native renderer is a stand-in that renders nothing, so a
 * frame's output has no texture and the caller keeps its own.
 */
public final class FuApiController {
    public static final FuApiController instance = new FuApiController();

    public final Object lock = new Object();
    public volatile long renderThreadId;
    public final SyncLazy beautyController = new SyncLazy(HandlerHolder::getInstance);
    public final SyncLazy propController = new SyncLazy(PropController::getInstance);
    public final SyncLazy filterController = new SyncLazy(FilterController::getInstance);
    private FrameSpec prepared;

    public void prepareFrame(FrameSpec frame) {
        prepared = frame;
    }

    /**
     * Builds a fresh result on every call without reading the frame; the output's texture stays 0.
     */
    public RenderResult renderFrame(FrameSpec frame) {
        RenderResult result = new RenderResult();
        result.output = new FrameOutput();
        return result;
    }

    public void release() {
        BufferPool.debug("KIT_SDKController", "release render api");
        prepared = null;
    }
}
