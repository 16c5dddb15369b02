// Stand-in for Agora Chat's io.agora.util.EMLog (the SDK is not served): the SDK's log, written to
// android.util.Log.
package io.agora.util;

import android.util.Log;

public final class EMLog {
    private EMLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
