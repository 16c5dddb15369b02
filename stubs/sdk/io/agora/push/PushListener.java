// Stand-in for Agora Chat's io.agora.push.PushListener (the SDK is not served): asked by PushHelper
// whether a push service can be used on this device. The base answer is "no": the stand-in has no
// push service of its own.
package io.agora.push;

public abstract class PushListener {
    public boolean isSupportPush(PushType pushType, PushConfig config) {
        return false;
    }

    public abstract void onError(PushType pushType, long errorCode);
}
