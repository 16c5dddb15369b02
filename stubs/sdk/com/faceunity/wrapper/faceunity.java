// Stand-in for the FaceUnity SDK's native wrapper com.faceunity.wrapper.faceunity (not served):
// only the calls the app makes. fuSetup is the licence check: like a licence server that does not
// know this app's authorisation data, it always refuses (returns 0, which the app reads as "setup
// failed"), so the library never becomes initialised: no AI model loads (0), nothing is tracked or
// detected (0), and it renders nothing; the remaining calls change nothing.
package com.faceunity.wrapper;

public class faceunity {

    private faceunity() {
    }

    /** Refuses the authorisation data: returns 0 (setup failed). */
    public static int fuSetup(byte[] v3Data, byte[] authData) {
        return 0;
    }

    /** 0: the library is not initialised (fuSetup never succeeds). */
    public static int fuIsLibraryInit() {
        return 0;
    }

    public static void fuSetLogLevel(int level) {
    }

    public static void fuCreateEGLContext() {
    }

    public static void fuReleaseEGLContext() {
    }

    public static void fuSetMaxFaces(int maxFaces) {
    }

    public static void fuHumanProcessorSetMaxHumans(int maxHumans) {
    }

    public static void fuFaceProcessorSetFaceLandmarkQuality(int quality) {
    }

    public static void fuSetDynamicQualityControl(boolean enable) {
    }

    public static void fuFaceProcessorSetDetectSmallFace(int size) {
    }

    /** 0: no AI model is loaded. */
    public static int fuIsAIModelLoaded(int type) {
        return 0;
    }

    /** 0: an uninitialised library loads no model. */
    public static int fuLoadAIModelFromPackage(byte[] data, int type) {
        return 0;
    }

    /** 0: an uninitialised library loads no model. */
    public static int fuLoadTongueModel(byte[] data) {
        return 0;
    }

    /** 0: no face is tracked. */
    public static int fuIsTracking() {
        return 0;
    }

    /** 0: no hand is detected. */
    public static int fuHandDetectorGetResultNumHands() {
        return 0;
    }

    /** 0: no body is detected. */
    public static int fuHumanProcessorGetNumResults() {
        return 0;
    }

    /** 0: there is no scene to destroy. */
    public static int fuDestroyScene(int sceneId) {
        return 0;
    }

    /** 0: there is no item texture to delete. */
    public static int fuDeleteTexForItem(int item, String name) {
        return 0;
    }

    /** The version string the stand-in reports (LiveRoom's CSV log header). */
    public static String fuGetVersion() {
        // A fixed text, where the FaceUnity SDK returns its own version string.
        return "stand-in";
    }

    /** Chooses the AI processor mode of the tracker; nothing is tracked here. */
    public static void fuSetTrackFaceAIType(int mode) {
    }

    /** Releases an item; no item is ever loaded here. */
    public static void fuDestroyItem(int item) {
    }
}
