/*
 * Static state for recreating an activity: one Handler bound to the main looper, created when the
 * class loads, and reflection slots for the activity thread that stay null unless something
 * assigns them.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What DispatchRunnable case 3 (recreate an activity) reads. The activity-thread members for the
 * reflective relaunch below API 28 are not looked up here (they stay null), so that case falls
 * back to Activity.recreate() on every level.
 */
public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Class activityThreadClass;
    public static Field tokenField;
    public static Field mainThreadField;
    public static Method relaunchMethod;
    public static Method stopMethod;
    public static Method altStopMethod;
}
