/*
 * Holds the panel's data in one FilterData and sends its beauty parameters to the HandlerHolder
 * controller on every change. beautyEnabled gates those sends: while it is false, edits are kept
 * but not applied.
 */
package app.faceunity;

import app.faceunity.data.FilterData;
import app.faceunity.params.BeautyParams;

import handlers.HandlerHolder;

/**
 * The live room's beauty panel data (LiveRoom.beautyDataFactory): the parameters the panel edits,
 * the open tab (0 skin, 1 shape, 2 filter, -1 none) and whether beauty is on. Each change is applied
 * to the FaceUnity beauty controller at once; holding the compare button applies none.
 */
public final class BeautyDataFactory {
    public final FilterData filterData = new FilterData(new BeautyParams());
    public int selectedTab;
    public boolean beautyEnabled = true;

    /** A panel value changed: the parameters go to the renderer (unless beauty is held off). */
    public void onBeautyChanged() {
        BeautyParams params = filterData.beautyParams;
        // Set even while beauty is held off, so a later setBeautyEnabled(true) sends parameters
        // already marked for update. Hold compare, move a slider, let go, and that slider's value
        // is applied on release.
        params.forceUpdate = true;
        if (beautyEnabled) HandlerHolder.getInstance().applyParams(params);
    }

    /** The compare button: off while held (the controller drops the parameters), on when let go. */
    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
        // Passing null instead of the parameters is what switches the effect off.
        HandlerHolder.getInstance().applyParams(enabled ? filterData.beautyParams : null);
    }
}
