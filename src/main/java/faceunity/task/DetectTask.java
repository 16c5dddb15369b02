/*
 * Runs once per frame. It reads a detection value from the native tracker for the active processor
 * type: hand count, human result count, or the tracking value for any other type. When that value
 * differs from the one last stored, it notifies the live room on its UI thread. It then describes
 * the frame from the stored NV21 bytes and the render state, and renders it through the shared API
 * controller. The result is the rendered texture when a positive one comes back, otherwise the
 * input texture. RenderState.lastResultCount is shared with SurfaceTask, which resets it to -1.
 */
package faceunity.task;

import app.live.callbacks.LiveRoomCallback;

import frames.FrameBuffer;
import frames.FrameOptions;
import frames.FrameOutput;
import frames.FrameSpec;

import com.faceunity.wrapper.faceunity;

import app.faceunity.sdk.FaceUnityLog;
import sdk.FuApiController;
import sdk.LogCompanion;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import app.buffer.BufferPool;

import app.render.RenderState;

import app.faceunity.core.FuComponents;

import types.InputBufferType;
import types.ProcessorType;

import results.RenderResult;


import app.util.DispatchRunnable;

/**
 * Callable whose result is the texture id to show for one frame; the processor and frame size are
 * fixed at construction and read once per call.
 */
public final class DetectTask implements Callable {
    public final FrameInput processor;
    public final int width;
    public final int height;

    public DetectTask(final FrameInput processor, final int width, final int height) {
        this.processor = processor;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public final Object call() {
        final FrameInput input = processor;
        final int frameWidth = width;
        final int frameHeight = height;
        final RenderState state = input.renderState;
        final byte[] data = input.nv21Bytes;
        // textureId starts as the input's own texture and is replaced only by a positive rendered
        // texture at the end, so a failed or empty render still yields something drawable.
        int textureId = input.textureId;
        final FuComponents components = state.components;
        Object count;
        // Exactly one native query runs, chosen by processorType; the face processor and any other
        // type fall to fuIsTracking, and every branch logs its value before keeping it in count.
        if (state.processorType == ProcessorType.HAND_GESTURE_PROCESSOR) {
            components.getAiController().getClass();
            final LogCompanion lastException = FaceUnityLog.companion;
            final int fuHandDetectorGetResultNumHands = faceunity.fuHandDetectorGetResultNumHands();
            BufferPool.trace("KIT_SDKController", "fuHandDetectorGetResultNumHands  res:" + fuHandDetectorGetResultNumHands);
            count = fuHandDetectorGetResultNumHands;
        }
        else if (state.processorType == ProcessorType.HUMAN_PROCESSOR) {
            components.getAiController().getClass();
            final LogCompanion lastException = FaceUnityLog.companion;
            final int fuHumanProcessorGetNumResults = faceunity.fuHumanProcessorGetNumResults();
            BufferPool.trace("KIT_SDKController", "fuHumanProcessorGetNumResults  res:" + fuHumanProcessorGetNumResults);
            count = fuHumanProcessorGetNumResults;
        }
        else {
            components.getAiController().getClass();
            final LogCompanion lastException = FaceUnityLog.companion;
            final int tracking = faceunity.fuIsTracking();
            BufferPool.trace("KIT_SDKController", "fuIsTracking  res:" + tracking);
            count = tracking;
        }
        // Notification fires only on change. After a surface reset lastResultCount is -1, so a
        // first reading of 0 differs and is reported once; later frames reading 0 stay silent
        // until the value moves.
        if ((int) count != state.lastResultCount) {
            state.lastResultCount = (int) count;
            final LiveRoomCallback callback = state.callback;
            if (callback != null) {
                final ProcessorType processorType = state.processorType;
                // The notification carries the processor type and the code 15, and is posted to
                // the live room's UI thread instead of running on this render thread; a null
                // callback skips it but the new value is still stored.
                final DispatchRunnable task = new DispatchRunnable(processorType, 15);
                callback.liveRoom.runOnUiThread(task);
            }
        }
        // The option values set first are placeholders: format, rotations, transforms and facing
        // are overwritten from RenderState below, and only width and height come from the task
        // fields.
        final FrameSpec frameSpec = new FrameSpec();
        frameSpec.width = frameWidth;
        frameSpec.height = frameHeight;
        final FrameOptions options = new FrameOptions();
        options.inputFormat = 1;
        options.inputRotation = 0;
        options.deviceRotation = 0;
        options.inputTransform = 1;
        options.textureTransform = 1;
        options.outputTransform = 1;
        options.transformEnabled = false;
        options.returnBuffer = false;
        options.facing = 1;
        frameSpec.options = options;
        final InputBufferType inputBufferType = state.inputBufferType;
        Intrinsics.checkNotNullParameter(inputBufferType, "inputBufferType");
        final FrameBuffer buffer = new FrameBuffer();
        buffer.bufferType = inputBufferType;
        buffer.data = data;
        buffer.planeU = null;
        buffer.planeV = null;
        frameSpec.buffer = buffer;
        final int inputFormat = state.inputFormat;
        Intrinsics.checkNotNullParameter(inputFormat, "<set-?>");
        options.inputFormat = inputFormat;
        options.inputRotation = state.rotation;
        options.deviceRotation = state.deviceRotation;
        final int outputTransform = state.outputOrientation;
        Intrinsics.checkNotNullParameter(outputTransform, "<set-?>");
        options.outputTransform = outputTransform;
        final int textureTransform = state.textureOrientation;
        Intrinsics.checkNotNullParameter(textureTransform, "<set-?>");
        options.textureTransform = textureTransform;
        final int inputTransform = state.bufferOrientation;
        Intrinsics.checkNotNullParameter(inputTransform, "<set-?>");
        options.inputTransform = inputTransform;
        final int facing = state.cameraType;
        Intrinsics.checkNotNullParameter(facing, "value");
        options.facing = facing;
        // The transform flag is switched on only after every state-derived transform has been
        // copied in.
        options.transformEnabled = true;
        System.nanoTime();
        state.getClass();
        final FuComponents renderComponents = state.components;
        renderComponents.getClass();
        final FuApiController api = renderComponents.apiController();
        final FuApiController instance = FuApiController.instance;
        api.getClass();
        RenderResult result;
        // prepareFrame, recording this thread as the render thread and renderFrame all happen
        // under api.lock, so another thread using the same lock cannot slip its own frame between
        // them.
        synchronized (api.lock) {
            api.prepareFrame(frameSpec);
            final Thread thread = Thread.currentThread();
            Intrinsics.checkNotNull(thread, "Thread.currentThread()");
            api.renderThreadId = thread.getId();
            result = api.renderFrame(frameSpec);
        }
        System.nanoTime();
        // A null output leaves the input texture as the result.
        final FrameOutput frameOutput = (FrameOutput) result.output;
        if (frameOutput != null) {
            final int texture = frameOutput.texture;
            // Only a positive texture replaces the input's own.
            if (texture > 0) {
                textureId = texture;
            }
        }
        return textureId;
    }
}
