/*
 * Holds two untyped values and applies one of two actions to them on run. What first and second
 * mean depends on kind.
 */
package app.tasks;

import android.app.Application;

import app.bridge.RecreateWatcher;

/**
 * A posted task on two values, picked by kind (DispatchRunnable case 3): 1 gives the watcher
 * (first) the token (second); 2 unregisters the watcher (second) from the application (first).
 */
public final class PairTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PairTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((RecreateWatcher) first).token = second;
                return;
            // Any kind other than 1 takes this path, so such callers must pass the Application
            // first and the watcher second.
            default:
                ((Application) first).unregisterActivityLifecycleCallbacks((RecreateWatcher) second);
        }
    }
}
