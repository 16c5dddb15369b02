/*
 * Handles the renderer's surface lifecycle: action 0 runs the created path and any other action
 * the destroyed path, and each path does nothing when owner.frameCallback is null. On creation it
 * points the live room's render state at its join runnable and tunes the native face tracker from
 * TrackingMode.level. It also queues the pipeline's beauty parameters to the message controller as
 * one keyed map and picks the human or face processor from the player mode. On destruction it
 * detaches the beauty parameters, walks the cached props and state, and can stop the filter
 * controller's handler thread before releasing the API controller. Both paths reset a
 * lastResultCount to -1, the value DetectTask compares against each frame.
 */
package faceunity.task;

import app.values.ValueSink;

import app.live.callbacks.LiveRoomCallback;

import controllers.FilterController;
import controllers.OptionsVisitor;
import controllers.PostTask;
import controllers.PostedTask;

import app.guard.SdkGuard;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.faceunity.wrapper.faceunity;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import pipeline.BeautyPipeline;

import app.faceunity.sdk.FaceUnityLog;
import sdk.LogCompanion;

import datastore.StoreLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import app.buffer.BufferPool;

import fragments.MainProfileFragment;

import app.render.RenderState;
import app.render.TrackingMode;

import app.faceunity.core.AiModelController;
import app.faceunity.core.FuComponents;
import app.faceunity.core.FuState;

import types.ProcessorType;

import app.faceunity.params.BeautyParams;

import bundles.FuBundle;

import assets.FuAssets;

import props.PropController;

import frames.FuItem;
import frames.ParamsRequest;

import messaging.MessageController;

import handlers.HandlerHolder;

import kotlin.jvm.internal.Intrinsics;

import enums.EnumIndex;

/**
 * One instance per lifecycle event: action picks the branch and owner supplies the callback that
 * leads to the live room.
 */
public final class SurfaceTask implements Callable {
    public final int action;
    public final FrameInput owner;

    public SurfaceTask(final FrameInput owner, final int action) {
        this.action = action;
        this.owner = owner;
    }
    
    @Override
    public final Object call() {
        // Only 0 is matched explicitly, so every other value, not just one fixed code, takes the
        // destroyed path.
        switch (action) {
            case 0: {
                final LiveRoomCallback callback = owner.frameCallback;
                if (callback == null) {
                    // break falls through to the final return null, making a missing callback a
                    // no-op for either action.
                    break;
                }
                Constants.logData("FaceUnity", "onSurfaceCreated");
                final LiveRoom liveRoom = callback.liveRoom;
                // DetectTask reads this callback every frame and skips change notifications while
                // it is null, so this line is what turns them on.
                liveRoom.renderState.callback = liveRoom.joinRunnable;
                final MainProfileFragment songPlayer = liveRoom.songPlayer;
                // Setting beautyDirty here means the second parameter block below always reaches
                // its own comparison, whatever the mode.
                songPlayer.beautyDirty = true;
                // The guard is checked before the native face-processor calls that follow, and
                // again before the small-face call.
                final SdkGuard guard = AiModelController.guard;
                guard.check();
                // Landmark quality is 2 when TrackingMode.level is 2 or more, else 1; for example
                // level 3 gives 2 and level 1 gives 1.
                int landmarkQuality = 1;
                if (TrackingMode.level >= 2) {
                    landmarkQuality = 2;
                }
                final LogCompanion lastException = FaceUnityLog.companion;
                faceunity.fuFaceProcessorSetFaceLandmarkQuality(landmarkQuality);
                BufferPool.debug("KIT_SDKController", "fuFaceProcessorSetFaceLandmarkQuality   type:" + landmarkQuality);
                final FuComponents sharedComponents = FuComponents.getInstance();
                // Dynamic quality control and small-face detection use opposite ranges: level 0 or
                // 1 enables dynamic quality and skips small faces, while level 2 disables dynamic
                // quality and turns on small-face detection.
                final boolean dynamicQuality = TrackingMode.level <= 1;
                sharedComponents.apiController().getClass();
                faceunity.fuSetDynamicQualityControl(dynamicQuality);
                BufferPool.debug("KIT_SDKController", "fuSetDynamicQualityControl   enable:" + dynamicQuality);
                if (TrackingMode.level > 1) {
                    guard.check();
                    faceunity.fuFaceProcessorSetDetectSmallFace(1);
                    BufferPool.debug("KIT_SDKController", "fuFaceProcessorSetDetectSmallFace   size:1");
                }
                // Modes 0, 1 and 2 queue parameters here. Nothing is queued when currentParams
                // already equals pipeline.params.
                if (songPlayer.mode == 0 || songPlayer.mode == 1 || songPlayer.mode == 2) {
                    final BeautyPipeline pipeline = songPlayer.pipeline;
                    final FuComponents components = pipeline.components;
                    final BeautyParams params = pipeline.params;
                    // areEqual is a null-safe equals, so a new but equal parameter object counts
                    // as unchanged and is not resent.
                    if (!Intrinsics.areEqual(components.currentParams, params)) {
                        components.currentParams = params;
                        if (params != null) {
                            params.applied = true;
                            final MessageController controller = (HandlerHolder) params.controller.getValue();
                            // LinkedHashMap keeps insertion order, so the controller iterates the
                            // keys in the order they are put below.
                            final LinkedHashMap filtering = new LinkedHashMap();
                            filtering.put("filter_name", params.filterName);
                            filtering.put("filter_level", params.filterIntensity);
                            filtering.put("blur_level", params.blurLevel);
                            // heavy_blur, skin_detect, nonskin_blur_scale and, further down,
                            // change_frames are always sent as 0.0; the boolean flags become 1.0
                            // or 0.0.
                            filtering.put("heavy_blur", 0.0);
                            filtering.put("skin_detect", 0.0);
                            filtering.put("enable_skinseg", params.skinSegEnabled ? 1.0 : 0.0);
                            filtering.put("nonskin_blur_scale", 0.0);
                            filtering.put("blur_type", params.blurType);
                            filtering.put("blur_use_mask", params.blurUseMask ? 1.0 : 0.0);
                            // For each paired key, a mode index of 0 picks the plain key and any
                            // other index the _mode2 key, so only one key of each pair is ever in
                            // the map.
                            filtering.put(EnumIndex.indexOf(params.colorLevelMode) != 0 ? "color_level_mode2" : "color_level", params.colorLevel);
                            filtering.put("red_level", params.redLevel);
                            filtering.put("sharpen", params.sharpen);
                            filtering.put("eye_bright", params.eyeBright);
                            filtering.put("tooth_whiten", params.toothWhiten);
                            filtering.put(EnumIndex.indexOf(params.removePouchMode) != 0 ? "remove_pouch_strength_mode2"
                                    : "remove_pouch_strength", params.removePouchStrength);
                            filtering.put(EnumIndex.indexOf(params.nasolabialFoldsMode) != 0 ? "remove_nasolabial_folds_strength_mode2"
                                    : "remove_nasolabial_folds_strength", params.removeNasolabialFoldsStrength);
                            filtering.put("clarity", params.clarity);
                            filtering.put("delspot_level", params.delspotLevel);
                            filtering.put("face_shape", params.faceShape);
                            filtering.put("face_shape_level", params.faceShapeLevel);
                            filtering.put(EnumIndex.indexOf(params.cheekThinningMode) != 0 ? "cheek_thinning_mode2" : "cheek_thinning", params.cheekThinning);
                            filtering.put("cheek_v", params.cheekV);
                            filtering.put("cheek_long", params.cheekLong);
                            filtering.put("cheek_circle", params.cheekCircle);
                            filtering.put(EnumIndex.indexOf(params.cheekNarrowMode) != 0 ? "cheek_narrow_mode2" : "cheek_narrow", params.cheekNarrow);
                            filtering.put("cheek_short", params.cheekShort);
                            filtering.put(EnumIndex.indexOf(params.cheekSmallMode) != 0 ? "cheek_small_mode2" : "cheek_small", params.cheekSmall);
                            filtering.put("intensity_cheekbones", params.cheekbones);
                            filtering.put("intensity_lower_jaw", params.lowerJaw);
                            // Three-way choice: index 0 gives eye_enlarging, 1 gives
                            // eye_enlarging_mode2, and any other index gives eye_enlarging_mode3;
                            // the mouth key below follows the same rule.
                            final int eyeMode = EnumIndex.indexOf(params.eyeEnlargingMode);
                            filtering.put(eyeMode != 0 ? eyeMode != 1 ? "eye_enlarging_mode3" : "eye_enlarging_mode2"
                                    : "eye_enlarging", params.eyeEnlarging);
                            filtering.put(EnumIndex.indexOf(params.chinMode) != 0 ? "intensity_chin_mode2" : "intensity_chin", params.chin);
                            filtering.put(EnumIndex.indexOf(params.foreheadMode) != 0 ? "intensity_forehead_mode2" : "intensity_forehead",
                                    params.forehead);
                            filtering.put(EnumIndex.indexOf(params.noseMode) != 0 ? "intensity_nose_mode2" : "intensity_nose", params.nose);
                            final int mouthMode = EnumIndex.indexOf(params.mouthMode);
                            filtering.put(mouthMode != 0 ? mouthMode != 1 ? "intensity_mouth_mode3" : "intensity_mouth_mode2"
                                    : "intensity_mouth", params.mouth);
                            filtering.put("intensity_canthus", params.canthus);
                            filtering.put("intensity_eye_space", params.eyeSpace);
                            filtering.put("intensity_eye_rotate", params.eyeRotate);
                            filtering.put("intensity_long_nose", params.longNose);
                            filtering.put("intensity_philtrum", params.philtrum);
                            filtering.put("intensity_smile", params.smile);
                            filtering.put("intensity_eye_circle", params.eyeCircle);
                            filtering.put("intensity_brow_height", params.browHeight);
                            filtering.put("intensity_brow_space", params.browSpace);
                            filtering.put("intensity_eye_lid", params.eyeLid);
                            filtering.put("intensity_eye_height", params.eyeHeight);
                            filtering.put("intensity_brow_thick", params.browThick);
                            filtering.put("intensity_lip_thick", params.lipThick);
                            filtering.put("face_threed", params.faceThreed);
                            filtering.put("change_frames", 0.0);
                            final boolean forceUpdate = params.forceUpdate;
                            final FuItem item = params.item;
                            // The request pairs the target item with the map and the forceUpdate
                            // flag; the bundle travels alongside it in the posted task.
                            final ParamsRequest request = new ParamsRequest(item, filtering, forceUpdate);
                            final FuBundle bundle = params.bundle;
                            controller.getClass();
                            // Replace any queued parameter update with this one.
                            final Handler handler = controller.handler;
                            // With no handler there is nothing to remove, but sendTask is still
                            // called.
                            if (handler != null) {
                                handler.removeMessages(999);
                            }
                            // The same code 999 given to removeMessages is given to sendTask, so a
                            // rapid series of changes leaves only the latest request pending on
                            // that handler.
                            controller.sendTask(999, new PostedTask(controller, bundle, request, 1));
                        }
                        else {
                            ((HandlerHolder) components.apiController().beautyController.getValue()).applyParams(null);
                        }
                    }
                    // Kept true so the following block always runs its comparison.
                    songPlayer.beautyDirty = true;
                }
                if (songPlayer.beautyDirty) {
                    // The second block repeats the first. For mode 0, 1 or 2, currentParams
                    // already equals params after the block above, so it sends nothing. For other
                    // modes it is the block that queues the update.
                    if (songPlayer.mode != 0 || songPlayer.mode != 1 || songPlayer.mode != 2) {
                        final BeautyPipeline pipeline2 = songPlayer.pipeline;
                        final FuComponents components2 = pipeline2.components;
                        final BeautyParams params2 = pipeline2.params;
                        if (!Intrinsics.areEqual(components2.currentParams, params2)) {
                            components2.currentParams = params2;
                            if (params2 != null) {
                                params2.applied = true;
                                final MessageController controller2 = (HandlerHolder) params2.controller.getValue();
                                final LinkedHashMap filtering2 = new LinkedHashMap();
                                filtering2.put("filter_name", params2.filterName);
                                filtering2.put("filter_level", params2.filterIntensity);
                                filtering2.put("blur_level", params2.blurLevel);
                                filtering2.put("heavy_blur", 0.0);
                                filtering2.put("skin_detect", 0.0);
                                filtering2.put("enable_skinseg", params2.skinSegEnabled ? 1.0 : 0.0);
                                filtering2.put("nonskin_blur_scale", 0.0);
                                filtering2.put("blur_type", params2.blurType);
                                filtering2.put("blur_use_mask", params2.blurUseMask ? 1.0 : 0.0);
                                filtering2.put(EnumIndex.indexOf(params2.colorLevelMode) != 0 ? "color_level_mode2" : "color_level", params2.colorLevel);
                                filtering2.put("red_level", params2.redLevel);
                                filtering2.put("sharpen", params2.sharpen);
                                filtering2.put("eye_bright", params2.eyeBright);
                                filtering2.put("tooth_whiten", params2.toothWhiten);
                                filtering2.put(EnumIndex.indexOf(params2.removePouchMode) != 0 ? "remove_pouch_strength_mode2"
                                        : "remove_pouch_strength", params2.removePouchStrength);
                                filtering2.put(EnumIndex.indexOf(params2.nasolabialFoldsMode) != 0 ? "remove_nasolabial_folds_strength_mode2"
                                        : "remove_nasolabial_folds_strength", params2.removeNasolabialFoldsStrength);
                                filtering2.put("clarity", params2.clarity);
                                filtering2.put("delspot_level", params2.delspotLevel);
                                filtering2.put("face_shape", params2.faceShape);
                                filtering2.put("face_shape_level", params2.faceShapeLevel);
                                filtering2.put(EnumIndex.indexOf(params2.cheekThinningMode) != 0 ? "cheek_thinning_mode2" : "cheek_thinning",
                                        params2.cheekThinning);
                                filtering2.put("cheek_v", params2.cheekV);
                                filtering2.put("cheek_long", params2.cheekLong);
                                filtering2.put("cheek_circle", params2.cheekCircle);
                                filtering2.put(EnumIndex.indexOf(params2.cheekNarrowMode) != 0 ? "cheek_narrow_mode2" : "cheek_narrow", params2.cheekNarrow);
                                filtering2.put("cheek_short", params2.cheekShort);
                                filtering2.put(EnumIndex.indexOf(params2.cheekSmallMode) != 0 ? "cheek_small_mode2" : "cheek_small", params2.cheekSmall);
                                filtering2.put("intensity_cheekbones", params2.cheekbones);
                                filtering2.put("intensity_lower_jaw", params2.lowerJaw);
                                final int eyeMode2 = EnumIndex.indexOf(params2.eyeEnlargingMode);
                                filtering2.put(eyeMode2 != 0 ? eyeMode2 != 1 ? "eye_enlarging_mode3" : "eye_enlarging_mode2"
                                        : "eye_enlarging", params2.eyeEnlarging);
                                filtering2.put(EnumIndex.indexOf(params2.chinMode) != 0 ? "intensity_chin_mode2" : "intensity_chin",
                                        params2.chin);
                                filtering2.put(EnumIndex.indexOf(params2.foreheadMode) != 0 ? "intensity_forehead_mode2"
                                        : "intensity_forehead", params2.forehead);
                                filtering2.put(EnumIndex.indexOf(params2.noseMode) != 0 ? "intensity_nose_mode2" : "intensity_nose",
                                        params2.nose);
                                final int mouthMode2 = EnumIndex.indexOf(params2.mouthMode);
                                filtering2.put(mouthMode2 != 0
                                        ? mouthMode2 != 1 ? "intensity_mouth_mode3" : "intensity_mouth_mode2"
                                        : "intensity_mouth", params2.mouth);
                                filtering2.put("intensity_canthus", params2.canthus);
                                filtering2.put("intensity_eye_space", params2.eyeSpace);
                                filtering2.put("intensity_eye_rotate", params2.eyeRotate);
                                filtering2.put("intensity_long_nose", params2.longNose);
                                filtering2.put("intensity_philtrum", params2.philtrum);
                                filtering2.put("intensity_smile", params2.smile);
                                filtering2.put("intensity_eye_circle", params2.eyeCircle);
                                filtering2.put("intensity_brow_height", params2.browHeight);
                                filtering2.put("intensity_brow_space", params2.browSpace);
                                filtering2.put("intensity_eye_lid", params2.eyeLid);
                                filtering2.put("intensity_eye_height", params2.eyeHeight);
                                filtering2.put("intensity_brow_thick", params2.browThick);
                                filtering2.put("intensity_lip_thick", params2.lipThick);
                                filtering2.put("face_threed", params2.faceThreed);
                                filtering2.put("change_frames", 0.0);
                                final boolean forceUpdate2 = params2.forceUpdate;
                                final FuItem item2 = params2.item;
                                final ParamsRequest request2 = new ParamsRequest(item2, filtering2, forceUpdate2);
                                final FuBundle bundle2 = params2.bundle;
                                controller2.getClass();
                                final Handler handler2 = controller2.handler;
                                if (handler2 != null) {
                                    handler2.removeMessages(999);
                                }
                                controller2.sendTask(999, new PostedTask(controller2, bundle2, request2, 1));
                            }
                            else {
                                ((HandlerHolder) components2.apiController().beautyController.getValue()).applyParams(null);
                            }
                        }
                    }
                }
                // Mode 5 selects the human processor with AI mode 1, and every other mode selects
                // the face processor with AI mode 4.
                if (songPlayer.mode == 5) {
                    final AiModelController aiController = ((FuComponents) songPlayer.components).getAiController();
                    if (1 != aiController.processorMode) {
                        aiController.processorMode = 1;
                    }
                    // processorMode is written only when it differs, but applyMode is called
                    // either way. processorType on the player's state is what DetectTask branches
                    // on.
                    AiModelController.applyMode(1);
                    ((RenderState) songPlayer.state).processorType = ProcessorType.HUMAN_PROCESSOR;
                }
                else {
                    final AiModelController aiController = ((FuComponents) songPlayer.components).getAiController();
                    if (4 != aiController.processorMode) {
                        aiController.processorMode = 4;
                    }
                    AiModelController.applyMode(4);
                    ((RenderState) songPlayer.state).processorType = ProcessorType.FACE_PROCESSOR;
                }
                ((RenderState) songPlayer.state).lastResultCount = -1;
                // Reached after the lastResultCount reset to -1, so the next DetectTask frame
                // reports any value other than -1.
                return null;
            }
            // Destroyed path, taken for every action other than 0.
            default: {
                final LiveRoomCallback callback = owner.frameCallback;
                if (callback == null) {
                    break;
                }
                Constants.logData("FaceUnity", "onSurfaceDestroyed");
                final RenderState state = callback.liveRoom.renderState;
                final FuComponents components = state.components;
                // Parameters that were set are cleared, and the beauty controller is handed null
                // so it stops applying them.
                final BeautyParams currentParams = components.currentParams;
                if (currentParams != null && !Intrinsics.areEqual(currentParams, null)) {
                    components.currentParams = null;
                    ((HandlerHolder) components.apiController().beautyController.getValue()).applyParams(null);
                }
                final FuAssets fuAssets = (FuAssets) components.assetStore.getValue();
                fuAssets.getClass();
                // list gains one null per propMap entry, so it is empty exactly when propMap is;
                // an empty map skips the whole block below.
                final ArrayList list = new ArrayList();
                final Map propMap = fuAssets.propMap;
                Intrinsics.checkNotNull(propMap, "propMap");
                for (final Map.Entry entry : (Set<Map.Entry>) propMap.entrySet()) {
                    ValueSink.consume(entry.getValue());
                    list.add(null);
                }
                if (!list.isEmpty()) {
                    final FuAssets fuAssets2 = (FuAssets) components.assetStore.getValue();
                    final Map propMap2 = fuAssets2.propMap;
                    Intrinsics.checkNotNull(propMap2, "propMap");
                    final Iterator iterator = propMap2.entrySet().iterator();
                    if (iterator.hasNext()) {
                        ValueSink.consume(((Map.Entry) iterator.next()).getValue());
                        final PropController propController = (PropController) fuAssets2.propLoader.getValue();
                        throw null;
                    }
                    fuAssets2.propMap.clear();
                }
                // The prop controller is fetched here regardless of whether propMap had entries.
                final PropController propHandler = (PropController) components.apiController().propController.getValue();
                propHandler.getClass();
                propHandler.getClass();
                propHandler.getClass();
                propHandler.getClass();
                final FuState fuState = (FuState) components.stateHolder.getValue();
                fuState.getClass();
                // The state cache follows the same pattern: list2 is non-empty only when the cache
                // has entries. The filter controller shutdown below sits inside that branch, so
                // with an empty cache the filter controller is not touched.
                final ArrayList list2 = new ArrayList();
                for (final Map.Entry entry : (Set<Map.Entry>) fuState.cache.entrySet()) {
                    ValueSink.consume(entry.getValue());
                    list2.add(null);
                }
                if (!list2.isEmpty()) {
                    final FuState fuState2 = (FuState) components.stateHolder.getValue();
                    final ConcurrentHashMap entries = fuState2.cache;
                    final Iterator iterator = entries.entrySet().iterator();
                    if (iterator.hasNext()) {
                        final Map.Entry entry = (Map.Entry) iterator.next();
                        ((Number) entry.getKey()).longValue();
                        ValueSink.consume(entry.getValue());
                        final FilterController pendingController = (FilterController) fuState2.holder.getValue();
                        throw null;
                    }
                    entries.clear();
                    final OptionsVisitor filterController = (FilterController) components.apiController().filterController.getValue();
                    filterController.getClass();
                    // The release action, code 3 for the filter controller, is wrapped with a
                    // latch in a PostedTask; await below returns only once that latch reaches
                    // zero.
                    final StoreLambda releaseAction = new StoreLambda(filterController, 3);
                    // The run-and-wait step happens only when the controller already has a
                    // handler; otherwise the code goes straight to the cleanup lines that follow.
                    if (filterController.controllerHandler != null) {
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        final PostedTask task = new PostedTask(countDownLatch, filterController, releaseAction, 0);
                        if (filterController.controllerHandler == null) {
                            final StringBuilder sb = new StringBuilder();
                            sb.append("KIT_");
                            sb.append(FilterController.class.getSimpleName());
                            // The thread is named "KIT_" plus the controller's simple class name,
                            // and its id is recorded so later calls can tell whether they are on
                            // it.
                            final HandlerThread handlerThread = new HandlerThread(sb.toString());
                            handlerThread.start();
                            final Looper looper = handlerThread.getLooper();
                            filterController.controllerHandler = new Handler(looper);
                            final Handler createdHandler = filterController.controllerHandler;
                            final Looper looper2 = createdHandler.getLooper();
                            Intrinsics.checkNotNull(looper2, "controllerHandler!!.looper");
                            final Thread thread = looper2.getThread();
                            Intrinsics.checkNotNull(thread, "controllerHandler!!.looper.thread");
                            filterController.controllerThreadId = thread.getId();
                        }
                        final Thread currentThread = Thread.currentThread();
                        Intrinsics.checkNotNull(currentThread, "Thread.currentThread()");
                        // On the controller's own thread the task runs inline. Posting it and then
                        // awaiting from that thread would block the very looper that has to run
                        // it.
                        if (currentThread.getId() == filterController.controllerThreadId) {
                            task.invoke();
                        }
                        else {
                            final Handler postHandler = filterController.controllerHandler;
                            if (postHandler == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Off that thread the task is posted to the controller's handler, and
                            // this thread blocks on the latch until it completes.
                            postHandler.post(new PostTask(0, task));
                        }
                        // Propagates an interruption without declaring it.
                        try {
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            throw rethrow(e);
                        }
                    }
                    // Once the release work is done, queued callbacks and messages are dropped.
                    // The looper then quits with quitSafely, which still delivers messages already
                    // due. Nulling controllerHandler marks the thread as gone.
                    final Handler pendingHandler = filterController.controllerHandler;
                    if (pendingHandler != null) {
                        pendingHandler.removeCallbacksAndMessages((Object) null);
                    }
                    final Handler quitHandler = filterController.controllerHandler;
                    if (quitHandler != null) {
                        final Looper looper3 = quitHandler.getLooper();
                        if (looper3 != null) {
                            looper3.quitSafely();
                        }
                    }
                    filterController.controllerHandler = null;
                }
                // Release runs on every destroyed path that gets this far, whether or not the
                // caches held entries.
                components.apiController().release();
                state.lastResultCount = -1;
                // With callback null, DetectTask stops notifying until the next created event sets
                // it again.
                state.callback = null;
                return null;
            }
        }
        return null;
    }

    /**
     * The cast to T is erased at runtime, so a checked exception such as InterruptedException
     * leaves call() unwrapped. The RuntimeException return type only lets callers write throw
     * rethrow(e), and the method never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
