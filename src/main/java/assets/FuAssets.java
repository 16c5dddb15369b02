/*
 * Keeps loaded props in a raw map that iterates in insertion order, beside a SyncLazy built from
 * the PropController::getInstance method reference, which is passed here but not called.
 */
package assets;

import app.lazy.SyncLazy;

import java.util.LinkedHashMap;
import java.util.Map;

import props.PropController;

/** The FaceUnity kit's loaded props, by id, and the controller that loads them. */
public final class FuAssets {
    public final Map propMap = new LinkedHashMap();
    public final SyncLazy propLoader = new SyncLazy(PropController::getInstance);
}
