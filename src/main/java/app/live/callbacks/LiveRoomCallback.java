/*
 * Serves the LiveRoom activity as a single callback object whose behaviour is picked by the action
 * code given at construction. It routes chat SDK results either to command handling or to chat
 * posting, and handles permission results by starting the call engine, asking again, or showing a
 * dialog that leads to app settings. The same object also acts as that dialog's button handler. As
 * a capture-side video frame observer, it converts each camera frame, runs a detection task on a
 * GL helper thread and swaps in the rendered texture. All state it touches lives on the LiveRoom
 * and its gameManager frame input.
 */
package app.live.callbacks;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.utils.Constants;

import faceunity.task.DetectTask;
import faceunity.task.FrameInput;
import faceunity.task.SurfaceTask;
import app.dialogs.DialogActionCallback;
import app.render.RenderState;
import app.render.TrackingMode;
import app.util.ChatMessageRunnable;
import app.util.ConversionUtils;
import app.util.DispatchRunnable;

import io.agora.ValueCallBack;
import io.agora.base.TextureBufferHelper;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.YuvHelper;
import io.agora.rtc2.gl.EglBaseProvider;
import io.agora.rtc2.video.IVideoFrameObserver;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

public final class LiveRoomCallback implements ValueCallBack, ActivityResultCallback, DialogActionCallback, IVideoFrameObserver{
    /**
     * Chooses the branch taken in every callback; the same instance is created with different
     * codes for different jobs, e.g. 7 and 9 for the permission dialogs.
     */
    public final int action;
    public final LiveRoom liveRoom;

    public LiveRoomCallback(LiveRoom liveRoom, int action) {
        super();
        this.action = action;
        this.liveRoom =liveRoom;
    }

    @Override
    public final int getVideoFrameProcessMode() {
        return 1;
    }

    /**
     * Only action 10 reacts: error code 215 schedules a DispatchRunnable with code 18 on the UI
     * thread, and every error for that action is logged.
     */
    @Override
    public final void onError(int messageId, String error) {
        switch (action){
            case 10:{
                if (messageId == 215){
                    liveRoom.runOnUiThread(new DispatchRunnable(this, 18));
                }

                ConversionUtils.logDataWith("SendMessage error: code =>",messageId,", errorMsg => ", error, "LiveRoom");
                break;
            }
            default:break;
        }
    }

    @Override
    public final boolean getRotationApplied() {
        return false;
    }

    @Override
    public final boolean getMirrorApplied() {
        return false;
    }

    /**
     * Runs for each captured frame: it lazily sets up the texture helper, converts the frame to a
     * byte copy, then renders a replacement texture. It returns true only when the frame's buffer
     * was replaced; the first frame after a buffer reallocation and after a rotation change is
     * converted but not rendered.
     */
    @Override
    public final boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame) {
        FrameInput frameInput = liveRoom.gameManager;
        VideoFrame.Buffer srcBuffer;
        VideoFrame.I420Buffer i420Buffer;
        Buffer currentBuffer;
        boolean frameHandled = false;

        try {

            long processStartTime;
            // With effects off the frame is passed on untouched.
            if (!frameInput.enabled) {
                return true;
            }

            // Initialize the texture helper if needed
            if (frameInput.textureHelper == null) {
                // Created once on the first enabled frame, sharing the root EGL context; the
                // SurfaceTask runs on the helper's own thread before any detection.
                frameInput.textureHelper = TextureBufferHelper.create("STRender",
                        EglBaseProvider.instance().getRootEglBase().getEglBaseContext());
                if (frameInput.textureHelper != null) {
                    frameInput.textureHelper.invoke(new SurfaceTask(frameInput, 0));
                }
            }

            // Get current frame dimensions
            srcBuffer = videoFrame.getBuffer();
            int currentFrameWidth = srcBuffer.getWidth();
            int currentFrameHeight = srcBuffer.getHeight();

            boolean skipFrame = false;
            int rotation = videoFrame.getRotation();
            int textureId = 0;
            Matrix textureMatrix = new Matrix();

            // Calculate required buffer size
            int requiredSize = (int) (currentFrameWidth * currentFrameHeight * 3.0f / 2.0f + 0.5f);

            // Allocate or reallocate buffers if needed
            currentBuffer = frameInput.nv12Buffer;
            // A size change reallocates both the direct buffer and the byte copy, and that frame
            // is still converted but skipFrame stops it from being rendered.
            if (currentBuffer == null || currentBuffer.capacity() != requiredSize) {
                // Clear old buffers
                if (frameInput.nv12Buffer != null) {
                    frameInput.nv12Buffer.clear();
                }

                // Allocate new buffers
                frameInput.nv12Buffer = ByteBuffer.allocateDirect(requiredSize);
                frameInput.nv21Bytes = new byte[requiredSize];
                Log.d("c", "Buffer allocated, skipping frame.");
                skipFrame = true;
            }

            // Check YUV data validity
            i420Buffer = srcBuffer.toI420();
            // A missing plane ends processing with false before any conversion.
            if (i420Buffer.getDataY() == null || i420Buffer.getDataU() == null || i420Buffer.getDataV() == null) {
                Log.e("c", "Invalid YUV buffer. Y: " + (i420Buffer.getDataY() != null) + ", "
                        + "U: " + (i420Buffer.getDataU() != null) + ", "
                        + "V: " + (i420Buffer.getDataV() != null));
                return false;
            }

            // Log Y plane before conversion
            byte[] yValues = new byte[currentFrameWidth * currentFrameHeight];
            i420Buffer.getDataY().position(0);
            i420Buffer.getDataY().get(yValues, 0, Math.min(10, yValues.length));
            Log.d("c", "Y buffer before conversion first 10 values: " +
                    java.util.Arrays.toString(Arrays.copyOfRange(yValues, 0, Math.min(10, yValues.length))));

            // Convert I420 to NV12
            ByteBuffer dataY = i420Buffer.getDataY();
            int strideY = i420Buffer.getStrideY();
            ByteBuffer dataV = i420Buffer.getDataV();
            int strideV = i420Buffer.getStrideV();
            ByteBuffer dataU = i420Buffer.getDataU();
            int strideU = i420Buffer.getStrideU();
            ByteBuffer buffer = frameInput.nv12Buffer;
            // V and its stride are passed where the helper expects U, so the interleaved chroma
            // comes out V first, the order the nv21Bytes copy is named for.
            YuvHelper.I420ToNV12(dataY, strideY, dataV, strideV, dataU, strideU, buffer,
                    currentFrameWidth, currentFrameHeight);
            frameInput.nv12Buffer.position(0);

            // Copy the converted data into the byte array
            if (frameInput.nv21Bytes == null || frameInput.nv21Bytes.length != frameInput.nv12Buffer.capacity()) {
                frameInput.nv21Bytes = new byte[frameInput.nv12Buffer.capacity()];
            }

            // The bulk get copies from the current position and needs a full buffer's worth
            // remaining, so the position is reset to 0 first.
            frameInput.nv12Buffer.position(0);
            frameInput.nv12Buffer.get(frameInput.nv21Bytes);

            // Log NV21 Y plane
            Log.d("c", "NV21 Y buffer first 10 values: " +
                    java.util.Arrays.toString(Arrays.copyOfRange(frameInput.nv21Bytes, 0, Math.min(10, currentFrameWidth * currentFrameHeight))));

            // Clean up
            i420Buffer.release();

            // Handle rotation changes
            if (frameInput.lastRotation != rotation) {
                frameInput.lastRotation = rotation;
                return frameHandled;
            }

            // Process the frame unless the buffers were just reallocated
            if (!skipFrame) {
                RenderState renderParams = frameInput.renderState;
                int rotationDegree = videoFrame.getRotation();
                boolean isFrontCamera = videoFrame.getSourceType() == VideoFrame.SourceType.kFrontCamera;

                // Set up render parameters
                renderParams.rotation = rotationDegree;
                // Front camera frames get camera type 1 and one set of orientation codes; every
                // other source gets type 2 and the other set.
                renderParams.cameraType = isFrontCamera ? 1 : 2;
                if (isFrontCamera) {
                    renderParams.bufferOrientation = 8;
                    renderParams.textureOrientation = 8;
                    renderParams.outputOrientation = 4;
                } else {
                    renderParams.bufferOrientation = 4;
                    renderParams.textureOrientation = 4;
                    renderParams.outputOrientation = 7;
                }

                // Prepare for texture tracking
                if (TrackingMode.activeCount > 1) {
                    FrameInput.flushTracking();
                }
                frameInput.textureId = 0;

                // Process the frame with GPU if available
                processStartTime = System.nanoTime();

                // Rendering needs both the helper and a texture-backed frame; a CPU-only buffer
                // leaves textureId at 0 and the frame unchanged.
                if (frameInput.textureHelper != null && videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer) {
                    VideoFrame.TextureBuffer textureBuffer =
                            (VideoFrame.TextureBuffer) videoFrame.getBuffer();
                    frameInput.textureId = textureBuffer.getTextureId();

                    if (frameInput.textureId == 0) {
                        return frameHandled;
                    }

                    // DetectTask runs on the helper's GL thread and returns the output texture id;
                    // the source frame's transform matrix is reused for the output.
                    textureId = (Integer) frameInput.textureHelper.invoke(
                            new DetectTask(frameInput, currentFrameWidth, currentFrameHeight));
                    textureMatrix = ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTransformMatrix();
                }

                // Duration covers only the GPU step, so frames that skip it record a near-zero
                // time.
                long processDuration = System.nanoTime() - processStartTime;

                // Notify listener of processing time
                if (frameInput.csvLogger != null) {
                    frameInput.csvLogger.record(processDuration);
                }

                // Update the output frame if we have a valid texture
                if (textureId > 0) {
                    if (frameInput.textureHelper != null) {
                        VideoFrame.TextureBuffer outputBuffer = frameInput.textureHelper.wrapTextureBuffer(
                                currentFrameWidth, currentFrameHeight,
                                VideoFrame.TextureBuffer.Type.RGB,
                                textureId, textureMatrix);

                        videoFrame.replaceBuffer(outputBuffer, frameInput.lastRotation, videoFrame.getTimestampNs());
                    }
                    frameHandled = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return frameHandled;
    }

    /**
     * The other observer hooks return false and do nothing, so only captured frames are processed.
     */
    @Override
    public final boolean onPreEncodeVideoFrame(int type, VideoFrame videoFrame) {
        return false;
    }

    @Override
    public final boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int mediaPlayerId) {
        return false;
    }

    @Override
    public final boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame) {
        return false;
    }

    @Override
    public final int getObservedFramePosition() {
        return 1;
    }

    @Override
    public final int getVideoFormatPreference() {
        return 0;
    }

    /**
     * The cast depends on action: code 5 expects a Map and posts a ChatMessageRunnable with code
     * 10 to the main looper; code 10 posts the model as a chat message; every other code,
     * including 0, 1 and 11, treats it as a command. A response of the wrong type throws
     * ClassCastException.
     */
    @Override
    public final void onSuccess(Object response) {
        switch (action){
            case 0:{
                RoomChatModel model = (RoomChatModel) response;
                liveRoom.handleCommandMsg(model);
                break;
            }
            case 1:{
                RoomChatModel model = (RoomChatModel) response;
                liveRoom.handleCommandMsg(model);
                break;
            }
            case 5:{

                Map isAdminMap = (Map) response;
                new Handler(Looper.getMainLooper()).post(new ChatMessageRunnable(10, this, isAdminMap));
                break;
            }
            case 10:{
                RoomChatModel model = (RoomChatModel) response;
                LiveRoom.postChatMessage(liveRoom, model); break;
            }
            case 11:{
                RoomChatModel model = (RoomChatModel) response;
                liveRoom.handleCommandMsg(model); break;
            }
            default:{
                RoomChatModel model = (RoomChatModel) response;
                liveRoom.handleCommandMsg(model);
                break;
            }
        }
    }

    /**
     * The result is taken as a map from permission name to grant result.
     */
    @Override
    public final void onActivityResult(Object result) {
        handlePermissionResult((Map<String, Boolean>) result);
    }

    /**
     * Code 6 covers the audio-only request, any other code the audio, camera and phone-state
     * request. Full grant starts the call engine; a denial that may still be explained re-launches
     * the same request; a permanent denial shows a two-button dialog handled by a new instance
     * with code 7 or 9.
     */
    public final void handlePermissionResult(Map<String, Boolean> permissionsMap) {
        switch (action){
            case 6:{
                // If either key is absent from the map, nothing at all happens for this request.
                if (permissionsMap.containsKey(Manifest.permission.RECORD_AUDIO) && permissionsMap.containsKey(Manifest.permission.READ_PHONE_STATE)) {
                    if (Boolean.TRUE.equals(permissionsMap.get(Manifest.permission.RECORD_AUDIO)) && Boolean.TRUE.equals(permissionsMap.get(Manifest.permission.READ_PHONE_STATE))) {
                        liveRoom.initializeAgora();
                    } else if (liveRoom.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) || liveRoom.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                        liveRoom.audioPermissionLauncher.launch(liveRoom.audioPermissions);
                    } else {
                        Dialog twoActionDialog = Constants.getDoubleActionDialog(liveRoom, 2131952232, 2131951969, 2131951979, new LiveRoomCallback(liveRoom, 7));
                        // The dialog cannot be dismissed by back or an outside tap, so one of its
                        // two buttons must be chosen.
                        twoActionDialog.setCancelable(false);
                        twoActionDialog.setCanceledOnTouchOutside(false);
                    }
                }

                break;
            }
            default:{
                // A missing key counts as not granted, so the result falls through to the
                // rationale check.
                if (permissionsMap.containsKey(Manifest.permission.RECORD_AUDIO) &&
                        Boolean.TRUE.equals(permissionsMap.get(Manifest.permission.RECORD_AUDIO)) &&
                        permissionsMap.containsKey(Manifest.permission.CAMERA) &&
                        Boolean.TRUE.equals(permissionsMap.get(Manifest.permission.CAMERA)) &&
                        permissionsMap.containsKey(Manifest.permission.READ_PHONE_STATE) &&
                        Boolean.TRUE.equals(permissionsMap.get(Manifest.permission.READ_PHONE_STATE))) {

                    // All permissions granted, initialize Agora services
                    liveRoom.initializeAgora();

                } else if (liveRoom.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) ||
                        liveRoom.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                        liveRoom.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {

                    // Permissions were denied but can still be requested, so ask again
                    liveRoom.videoPermissionLauncher.launch(liveRoom.audioVideoPermissions);

                } else {
                    Dialog twoActionDialog = Constants.getDoubleActionDialog(liveRoom, 2131952231, 2131951969, 2131951979, new LiveRoomCallback(liveRoom, 9));
                    twoActionDialog.setCancelable(false);
                    twoActionDialog.setCanceledOnTouchOutside(false);

                }
                break;
            }
        }
    }

    /** The dialog's negative button. */
    @Override
    public final void onCancel(Dialog dialog) {
        onDialogExit(dialog);
    }

    /** The dialog's positive button. */
    @Override
    public final void onConfirm(Dialog dialog) {
        onDialogConfirm(dialog);
    }

    /**
     * Both branches dismiss the dialog, set RESULT_OK and finish the room, so leaving the
     * permission dialog always closes the activity.
     */
    public final void onDialogExit(Dialog twoActionDialog) {
        switch (action){
            case 7:{
                twoActionDialog.dismiss();
                liveRoom.setResult(Activity.RESULT_OK);
                liveRoom.finish();
                break;
            }
            default:{
                twoActionDialog.dismiss();
                liveRoom.setResult(Activity.RESULT_OK);
                liveRoom.finish();
                break;
            }
        }
    }

    /**
     * Every code dismisses the dialog and opens the app's settings screen so the user can grant
     * the permissions by hand.
     */
    public final void onDialogConfirm(Dialog twoActionDialog) {
        switch (action){
            case 7:{
                twoActionDialog.dismiss();
                LiveRoom.openAppSettings(liveRoom);
                break;
            }
            default:{
                twoActionDialog.dismiss();
                LiveRoom.openAppSettings(liveRoom);
                break;
            }
        }
    }

    /**
     * Routes an already typed chat model the same way onSuccess does: code 10 posts it as chat,
     * every other code handles it as a command.
     */
    public final void dispatchChatModel( RoomChatModel model) {
        switch (action){
            case 0:{
                LiveRoom liveRoom = this.liveRoom;
                liveRoom.handleCommandMsg(model);
                break;
            }
            case 1:{
                LiveRoom liveRoom = this.liveRoom;
                liveRoom.handleCommandMsg(model);
                break;
            }
            case 10:{
                LiveRoom liveRoom = this.liveRoom;
                LiveRoom.postChatMessage(liveRoom, model);
                break;
            }

            case 11:{
                LiveRoom liveRoom = this.liveRoom;
                liveRoom.handleCommandMsg(model);
                break;
            }
            default:{
                LiveRoom liveRoom = this.liveRoom;
                liveRoom.handleCommandMsg(model);
                break;
            }
        }
    }
}
