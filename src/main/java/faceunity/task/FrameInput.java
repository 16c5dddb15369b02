/*
 * Mutable per-room state for feeding camera frames into the effect renderer: the GL helper, the
 * last frame's buffers, rotation and texture, plus the callback and CSV logger. Only enabled is
 * volatile, so only its changes are guaranteed visible across threads.
 */
package faceunity.task;

import app.live.callbacks.LiveRoomCallback;
import app.render.RenderState;

import csvlog.CsvLogger;

import io.agora.base.TextureBufferHelper;

import java.nio.ByteBuffer;

/**
 * The live room's camera-frame input to the FaceUnity kit (LiveRoom.gameManager): whether effects
 * run, the GL helper the kit renders on, the frame buffers of the last camera frame, its rotation
 * and texture, the render state, the room callback and the CSV performance log.
 */
public final class FrameInput {
    public volatile boolean enabled;
    public TextureBufferHelper textureHelper;
    public ByteBuffer nv12Buffer;
    public byte[] nv21Bytes;
    public int lastRotation;
    public int textureId;
    public RenderState renderState;
    public LiveRoomCallback frameCallback;
    public CsvLogger csvLogger;

    /**
     * Several trackers are active: the last tracking count is dropped, so DetectTask reports the
     * next frame's count afresh.
     */
    public static void flushTracking() {
        // Writes into the shared RenderState singleton, so it affects every user of that state,
        // not just one FrameInput.
        RenderState.getInstance().lastResultCount = -1;
    }
}
