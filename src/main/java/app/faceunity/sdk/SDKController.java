package app.faceunity.sdk;

/** The FaceUnity kit's native-call controller: the holder of the kit's log settings (FaceUnityLog.controller). */
public final class SDKController {
    /** The kit's log tag for native calls. */
    public final String tag = "KIT_SDKController";
}
