/*
 * Process-wide static context holder.
 */
package app.context;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand (the device benchmark of
 * DispatchRunnable case 21). ApplicationClass sets it when the app starts.
 */
public final class AppContext {
    private static Context context;

    public static void set(Context appContext) {
        // Stores the application context, not the one passed in, so an activity given here is not
        // kept alive. get returns null before set is called.
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
