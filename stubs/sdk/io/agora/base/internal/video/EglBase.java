// Stand-in for Agora RTC's EGL wrapper (io.agora.base.internal.video.EglBase; the RTC engine is
// native code that can't load here): the root EGL context that texture helpers share. The stand-in
// has no GL context of its own, so its context is empty.
package io.agora.base.internal.video;

public interface EglBase {
    interface Context {
    }

    Context getEglBaseContext();
}
