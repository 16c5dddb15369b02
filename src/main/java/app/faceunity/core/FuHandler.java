/*
 * Runs on whatever looper it is given, so posted tasks run on that thread in message order.
 */
package app.faceunity.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The FaceUnity worker thread's handler: a message carries the task to run in its obj. */
public final class FuHandler extends Handler {
    public FuHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages whose obj is not a Runnable, including null, are dropped; what and arg are
        // never read.
        if (msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
    }
}
