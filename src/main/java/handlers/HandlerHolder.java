/*
 * Single shared beauty controller that stores what it is given instead of rendering it.
 * applyParams keeps the latest BeautyParams, and setItemParams keeps the bundle and key map of the
 * last parameter request. PostedTask kind 1 calls setItemParams on the controller's thread. The
 * fields are volatile, so other threads read the latest values.
 */
package handlers;

import app.faceunity.params.BeautyParams;

import bundles.FuBundle;

import frames.ParamsRequest;

import messaging.MessageController;

import java.util.Map;

/**
 * The FaceUnity kit's beauty controller: holds the beauty parameters applied to the face-beauty
 * item (null drops them) and the key map last set on the item. The native renderer is a stand-in,
 * so applying changes only what is held.
 */
public final class HandlerHolder extends MessageController {
    private static final HandlerHolder INSTANCE = new HandlerHolder();

    public volatile BeautyParams applied;

    public static HandlerHolder getInstance() {
        return INSTANCE;
    }

    /** The bundle and key map last set on the beauty item (what the renderer would be given). */
    public volatile FuBundle itemBundle;
    public volatile Map itemParams;

    public void applyParams(BeautyParams params) {
        // Null is stored as it is, which drops the held parameters.
        this.applied = params;
    }

    /**
     * Only the bundle and the request's map are kept; the request's item and force flag are not
     * stored.
     */
    public void setItemParams(FuBundle bundle, ParamsRequest request) {
        this.itemBundle = bundle;
        this.itemParams = request.params;
    }
}
