/*
 * The face-shape page: six sliders, each with max 1.0 and each bound to one BeautyParams field
 * through a getter and a setter lambda, plus the compare button wired to DispatchingCallback kind
 * 22. refreshShapeState and refreshKind 22 tie this page to its DispatchRunnable case.
 */
package com.galrirex.app.faceunity.control;

import android.content.Context;

import com.galrirex.app.R;

import app.bridge.DispatchingCallback;

/** The beauty panel's face-shape page: thin cheeks, big eyes, chin, forehead, nose and mouth. */
public class FaceBeautyShapeControlView extends BeautySliderView {
    public FaceBeautyShapeControlView(Context context, FaceUnityView listener) {
        super(context, listener);
        // With max 1.0 the bar shows the value times 100: a stored 0.35 appears as 35, and
        // dragging to 35 stores 0.35.
        addSlider(R.string.beauty_cheek_thinning, 1.0, p -> p.cheekThinning, (p, v) -> p.cheekThinning = v);
        addSlider(R.string.beauty_eye_enlarging, 1.0, p -> p.eyeEnlarging, (p, v) -> p.eyeEnlarging = v);
        addSlider(R.string.beauty_chin, 1.0, p -> p.chin, (p, v) -> p.chin = v);
        addSlider(R.string.beauty_forehead, 1.0, p -> p.forehead, (p, v) -> p.forehead = v);
        addSlider(R.string.beauty_nose, 1.0, p -> p.nose, (p, v) -> p.nose = v);
        addSlider(R.string.beauty_mouth, 1.0, p -> p.mouth, (p, v) -> p.mouth = v);
        // DispatchingCallback kind 22 is the shape page's compare button.
        compareButton.setOnTouchListener(new DispatchingCallback(this, 22));
    }

    /** Shows the shape parameters on the sliders (DispatchRunnable case 22). */
    public static void refreshShapeState(FaceBeautyShapeControlView view) {
        // Static so a dispatcher holding only the view can call it; it does nothing while the view
        // has no data.
        view.refresh();
    }

    @Override
    int refreshKind() {
        // Must stay 22, the case bindData posts for this page; the skin page uses 23.
        return 22;
    }
}
