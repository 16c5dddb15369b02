/*
 * Lazily made single holder for a background HandlerThread and its FuHandler; getInstance uses
 * double-checked locking on the class, and both fields start null.
 */
package app.faceunity.core;

import android.os.HandlerThread;

public final class FuWorkerThread {
    public static volatile FuWorkerThread instance;

    public HandlerThread thread;

    public FuHandler handler;

    public static final FuWorkerThread getInstance() {
        if (FuWorkerThread.instance == null) {
            synchronized (FuWorkerThread.class) {
                if (FuWorkerThread.instance == null) {
                    FuWorkerThread.instance = new FuWorkerThread();
                }
            }
        }
        return FuWorkerThread.instance;
    }
}
