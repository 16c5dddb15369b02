/*
 * The skin page: six sliders, with blur on a 0..6 range and the rest on 0..1, each bound to one
 * BeautyParams field, plus the compare button wired to DispatchingCallback kind 23.
 * refreshSkinState and refreshKind 23 tie this page to its DispatchRunnable case.
 */
package com.galrirex.app.faceunity.control;

import android.content.Context;

import com.galrirex.app.R;

import app.bridge.DispatchingCallback;

/** The beauty panel's skin page: smoothing, whitening, rosiness, sharpening, bright eyes and white teeth. */
public class FaceBeautySkinControlView extends BeautySliderView {
    public FaceBeautySkinControlView(Context context, FaceUnityView listener) {
        super(context, listener);
        // Blur is the only parameter with max 6.0, so one step is 0.06: progress 50 stores 3.0,
        // and a stored 1.2 shows as 20.
        addSlider(R.string.beauty_blur, 6.0, p -> p.blurLevel, (p, v) -> p.blurLevel = v);
        // This and the sliders below use max 1.0, so the bar shows the value times 100.
        addSlider(R.string.beauty_color, 1.0, p -> p.colorLevel, (p, v) -> p.colorLevel = v);
        addSlider(R.string.beauty_red, 1.0, p -> p.redLevel, (p, v) -> p.redLevel = v);
        addSlider(R.string.beauty_sharpen, 1.0, p -> p.sharpen, (p, v) -> p.sharpen = v);
        addSlider(R.string.beauty_eye_bright, 1.0, p -> p.eyeBright, (p, v) -> p.eyeBright = v);
        addSlider(R.string.beauty_tooth_whiten, 1.0, p -> p.toothWhiten, (p, v) -> p.toothWhiten = v);
        // DispatchingCallback's other kinds than 22 are the skin page's compare button.
        compareButton.setOnTouchListener(new DispatchingCallback(this, 23));
    }

    /** Shows the skin parameters on the sliders (DispatchRunnable case 23). */
    public static void refreshSkinState(FaceBeautySkinControlView view) {
        // Static so a dispatcher holding only the view can call it; it does nothing while the view
        // has no data.
        view.refresh();
    }

    @Override
    int refreshKind() {
        // Must stay 23, distinct from the shape page's 22, or bindData would post the other page's
        // refresh.
        return 23;
    }
}
