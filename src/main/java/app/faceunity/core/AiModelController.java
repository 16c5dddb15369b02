/*
 * Loads native AI model packages into the tracker and keeps each model's face or human limit
 * applied. loadAIModel maps the caller's type to a native type and asks the native side whether
 * that model is loaded; if it is, it only reapplies the limit for that type. Otherwise it reads
 * the bundle from app assets and loads it through the tongue call or the general call. It reports
 * the outcome through FuGlobals.logger and records each success in loadedTypes.
 */
package app.faceunity.core;

import android.content.Context;

import app.buffer.BufferPool;
import app.camera.AssetLoader;
import app.faceunity.sdk.FaceUnityLog;
import app.faceunity.sdk.SDKController;
import app.json.JsonParser;
import app.guard.SdkGuard;
import app.util.FuSetupCallback;
import com.google.android.material.shape.EdgeTreatment;
import kotlin.text.StringsKt;

import com.faceunity.wrapper.faceunity;

import java.util.concurrent.ConcurrentHashMap;

public final class AiModelController {
    public AiModelController() {
        maxHumans = 1;
    }

    /**
     * Face limit that setMaxFaces pushes whenever a type 9 model is found loaded or loads; a
     * change takes effect only at the next such call.
     */
    public int maxFaces = 4;
    /**
     * Always 1, set by the constructor, and passed to fuHumanProcessorSetMaxHumans for type 16
     * models.
     */
    public final int maxHumans;

    public static void setMaxFaces(int maxFaces) {
        SDKController logger = FaceUnityLog.controller;
        BufferPool.debug("KIT_SDKController", "fuSetMaxFaces  maxFaces:" + maxFaces);
        faceunity.fuSetMaxFaces(maxFaces);
    }

    public static final EdgeTreatment lock = new EdgeTreatment();

    /** Checked before the native processor settings of a surface. */
    public static final SdkGuard guard = new SdkGuard();

    /** The AI processor mode last chosen (1 = body, 4 = face). */
    public int processorMode = 4;

    /** Tells the native tracker which AI processor mode to run. */
    public static void applyMode(int mode) {
        BufferPool.debug("KIT_SDKController", "fuSetTrackFaceAIType  mode:" + mode);
        faceunity.fuSetTrackFaceAIType(mode);
    }

    public static volatile AiModelController instance;

    /**
     * Native types that loaded through this instance, keyed and valued by the same native type;
     * only successful loads are added.
     */
    public final ConcurrentHashMap<Integer, Integer> loadedTypes = new ConcurrentHashMap<>();

    public final void loadAIModel(String modelFilePath, int type) {
        SDKController logger = FaceUnityLog.controller;

        // The native calls use this mapped type, while the 4, 9 and 16 checks below use the
        // caller's type.
        int internalType = JsonParser.toNativeType(type);
        int fuIsAIModelLoaded = faceunity.fuIsAIModelLoaded(internalType);
        BufferPool.debug("KIT_SDKController", "fuIsAIModelLoaded  type:" + internalType + "   res:" + fuIsAIModelLoaded + "  return:" + (fuIsAIModelLoaded == 1));

        int humanCount = maxHumans;
        // For example, a type 16 model that is already loaded leads to
        // fuHumanProcessorSetMaxHumans(1) and a return, with no file read and no loadedTypes
        // entry.
        if (fuIsAIModelLoaded == 1) {
            // Already loaded: only reapply the face / human limits
            int ordinal = type;
            if (ordinal != 9) {
                if (ordinal == 16) {
                    BufferPool.debug("KIT_SDKController", "fuHumanProcessorSetMaxHumans  maxHumans:" + humanCount);
                    faceunity.fuHumanProcessorSetMaxHumans(humanCount);
                }
            } else {
                setMaxFaces(maxFaces);
            }
            return;
        }
        // A blank path is logged and dropped before any asset read.
        if (StringsKt.isBlank(modelFilePath)) {
            BufferPool.error("KIT_FUAIController", "loadAIProcessor failed   type=" + internalType + "  bundle path isBlank");
            return;
        }
        // Reads the bundle through the application Context; a null result ends the load.
        byte[] buffer = AssetLoader.readBytes((Context) FuGlobals.componentHolder.getValue(), modelFilePath);
        if (buffer == null) {
            BufferPool.error("KIT_FUAIController", "loadAIProcessor failed  file not found: " + modelFilePath);
            FuSetupCallback listener = FuGlobals.logger;
            if (listener != null) {
                FuSetupCallback.e("file not found: " + modelFilePath);
            }
            return;
        }

        ConcurrentHashMap<Integer, Integer> types = loadedTypes;
        // Type 4 is the tongue model, which has its own loading call
        if (type == 4) {
            // This path applies no face or human limit and sends no success notice; a result of 1
            // is recorded like any other success.
            int fuLoadTongueModel = faceunity.fuLoadTongueModel(buffer);
            BufferPool.debug("KIT_SDKController", "fuLoadTongueModel   path:" + modelFilePath + "    buffer.size:" + buffer.length + "    res:" + fuLoadTongueModel);
            if (fuLoadTongueModel == 1) {
                types.put(internalType, internalType);
            }
            return;
        }

        int fuLoadAIModelFromPackage = faceunity.fuLoadAIModelFromPackage(buffer, internalType);
        BufferPool.debug("KIT_SDKController", "fuLoadAIModelFromPackage  type:" + internalType + "   path:" + modelFilePath + "    buffer.size:" + buffer.length + "    res:" + fuLoadAIModelFromPackage);
        // A result of 1 means success: the listener gets code 201, the type's limit is applied,
        // then the type is recorded.
        if (fuLoadAIModelFromPackage == 1) {
            FuSetupCallback listener = FuGlobals.logger;
            if (listener != null) {
                listener.f(201, "loadAIModel success path: " + modelFilePath);
            }
            int ordinal = type;
            if (ordinal != 9) {
                if (ordinal == 16) {
                    BufferPool.debug("KIT_SDKController", "fuHumanProcessorSetMaxHumans  maxHumans:" + humanCount);
                    faceunity.fuHumanProcessorSetMaxHumans(humanCount);
                }
            } else {
                setMaxFaces(maxFaces);
            }
            types.put(internalType, internalType);
            return;
        }
        // Any other result is reported and logged, and the type is not recorded.
        FuSetupCallback failureListener = FuGlobals.logger;
        if (failureListener != null) {
            FuSetupCallback.e("loadAIModel failed path: " + modelFilePath);
        }
        BufferPool.error("KIT_FUAIController", "loadAIProcessor failed  path: " + modelFilePath + "  type: " + internalType);
    }
}
