/*
 * A lifecycle callbacks object that carries the activity being recreated and, later, its token.
 * Every callback is empty, so registering it changes no lifecycle behaviour by itself.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Watches the lifecycle of an activity being recreated (DispatchRunnable case 3). */
public final class RecreateWatcher implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    /** The token of the activity being recreated, once the recreate has begun. */
    public Object token;

    /**
     * The token is not set here and stays null until the recreate assigns it. The activity is
     * fixed for the watcher's whole life.
     */
    public RecreateWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
