/*
 * Teardown action run as a Kotlin Function0, usually on a controller's thread. Only kind 3 exists;
 * any other kind throws IllegalArgumentException. For kind 3 the owner must be a FilterController.
 * Each item handle is released, each scene is destroyed through the native fuDestroyScene call,
 * then all three maps are emptied.
 */
package datastore;

import com.faceunity.wrapper.faceunity;

import app.buffer.BufferPool;
import app.faceunity.sdk.FaceUnityLog;

import controllers.FilterController;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Java side of the shrinker's merged Kotlin lambda datastore/StoreLambda.kt (left out of the
 * build): only the case Java code makes. Kind 3 (SurfaceTask's surface teardown) releases a
 * FilterController's item handles, destroys its scenes and drops its filter paths.
 */
public final class StoreLambda implements Function0<Object> {
    private final Object owner;
    private final int kind;

    public StoreLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 3) throw new IllegalArgumentException("StoreLambda: no case for kind " + kind);
        // An owner of any other type fails here with ClassCastException.
        FilterController ctrl = (FilterController) owner;
        // Item handles are released before the map is cleared, so no handle is dropped unreleased.
        for (Integer handle : ctrl.itemHandles.values()) FaceUnityLog.releaseItem(handle);
        ctrl.itemHandles.clear();
        for (Integer sceneId : ctrl.sceneIds.values()) {
            // Logged before the native call, so a hang or crash inside it can be traced to the
            // scene id.
            BufferPool.trace("KIT_SDKController", "fuDestroyScene   sceneId:" + sceneId);
            // The result code is only logged; a failed destroy does not stop the loop or the clear below.
            int res = faceunity.fuDestroyScene(sceneId);
            BufferPool.debug("KIT_SDKController", "fuDestroyScene   sceneId:" + sceneId + "   res:" + res);
        }
        ctrl.sceneIds.clear();
        // Loops over a copy of the keys because removeFilter edits the map itself, and removing
        // during direct iteration would throw ConcurrentModificationException.
        for (String key : new ArrayList<>(ctrl.filterPaths.keySet())) ctrl.removeFilter(key);
        ctrl.filterPaths.clear();
        // Unit.INSTANCE is the no-value result a Kotlin Function0 caller expects.
        return Unit.INSTANCE;
    }
}
