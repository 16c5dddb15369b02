// Stand-in for Agora RTC's io.agora.base.internal.Logging (the RTC engine is native code that can't
// load here): the engine's log, written to android.util.Log.
package io.agora.base.internal;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
