package app.faceunity.core;

import app.lazy.LazyValue;

/** FaceUnity SDK setup state read by the app's start (DispatchRunnable case 21). */
public final class SdkController {
    /** The one controller, made when first asked for. */
    public static final LazyValue instanceHolder = new LazyValue(SdkController::new);
    /** Told the result of fuSetup (code 200 on success). */
    public static app.util.FuSetupCallback callback;
}
