// Stand-in for Agora Chat's io.agora.push.PushHelper (the SDK is not served). Setting the push
// listener asks it, for each push type the logged-in client's PushConfig enables, whether that type
// is supported (as the SDK does when it picks its push service); the listener then sends its token
// through ChatClient.sendFCMTokenToServer. No push is sent by the stand-in.
package io.agora.push;

import android.util.Log;

import io.agora.chat.ChatClient;

public final class PushHelper {
    private static final PushHelper INSTANCE = new PushHelper();
    private volatile PushListener listener;

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    public void setPushListener(PushListener listener) {
        this.listener = listener;
        PushConfig config = ChatClient.getInstance().pushConfig();
        if (listener == null || config == null) return;
        for (PushType type : config.enabled) {
            try {
                if (!listener.isSupportPush(type, config)) listener.onError(type, 1L);
            } catch (RuntimeException e) {
                Log.w("PushHelper", "push type " + type + " can't be used here: " + e);
                listener.onError(type, 2L);
            }
        }
    }
}
