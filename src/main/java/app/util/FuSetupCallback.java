/*
 * Logs the FaceUnity setup outcome through FuKit.logInfo under one tag: the instance method f for
 * success with its code, the static e for failure with its message, so the two lines differ only
 * in their prefix.
 */
package app.util;

import app.beauty.BeautyManager;
import app.fu.FuKit;

/**
 * The FaceUnity setup result for the beauty manager (DispatchRunnable case 21 makes it with kind 24
 * and keeps it in SdkController.callback): a success is logged with its code, a failure with its
 * message.
 */
public final class FuSetupCallback {
    public final BeautyManager manager;
    public final int kind;

    public FuSetupCallback(BeautyManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    /** Setup succeeded (code 200). */
    public final void f(int code, String message) {
        // A code of 200 with message "ok" logs "setup code:200 msg:ok".
        FuKit.logInfo("KIT_SDKController", "setup code:" + code + " msg:" + message);
    }

    /** Setup failed; the SDK is left uninitialised. */
    public static void e(String message) {
        FuKit.logInfo("KIT_SDKController", "setup error msg:" + message);
    }
}
