/*
 * Holds the kit's shared components behind lazy holders, with one instance made on first use
 * through getInstance. Each getter casts its holder's value to the expected type, so a holder must
 * supply that type or the cast fails when the getter is called.
 */
package app.faceunity.core;

import app.faceunity.params.BeautyParams;
import app.faceunity.sdk.FaceUnityCore;
import app.lazy.SyncLazy;
import com.google.android.material.shape.EdgeTreatment;

import sdk.FuApiController;

public final class FuComponents {
    public FuComponents() {}

    public static final EdgeTreatment lock = new EdgeTreatment();

    public static volatile FuComponents instance;

    /** The one instance, made under the lock on first use. */
    public static FuComponents getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the instance exists, and the second check stops two threads that both saw null from
        // making two instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new FuComponents();
            }
        }
        return instance;
    }

    /** The kit's render API (the component holder's value). */
    public final FuApiController apiController() {
        return (FuApiController) this.componentHolder.getValue();
    }

    public final FaceUnityCore getCore() {
        return (FaceUnityCore) this.coreHolder.getValue();
    }

    public final SyncLazy coreHolder = new SyncLazy(FuComponent.core);

    public final AiModelController getAiController() {
        return (AiModelController) this.aiControllerHolder.getValue();
    }

    public final SyncLazy aiControllerHolder = new SyncLazy(FuComponent.aiController);

    public final SyncLazy componentHolder = new SyncLazy(FuComponent.component);

    public final SyncLazy stateHolder = new SyncLazy(FuComponent.state);

    public final SyncLazy assetStore = new SyncLazy(FuComponent.assets);

    public BeautyParams currentParams;
}
