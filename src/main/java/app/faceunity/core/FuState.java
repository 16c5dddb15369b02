/*
 * Holds a concurrent cache and a lazily made state entry, with a volatile instance field and a
 * lock object for a shared instance.
 */
package app.faceunity.core;

import app.lazy.SyncLazy;
import com.google.android.material.shape.EdgeTreatment;

import java.util.concurrent.ConcurrentHashMap;

public final class FuState {
    public FuState() {}

    public static final EdgeTreatment lock = new EdgeTreatment();

    public static volatile FuState instance;

    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public final SyncLazy holder = new SyncLazy(FuComponent.stateEntry);
}
