// Stand-in for Agora RTC's io.agora.rtc2.gl.EglBaseProvider (the RTC engine is native code that
// can't load here): the process's root EGL base. The stand-in's root has an empty context.
package io.agora.rtc2.gl;

import io.agora.base.internal.video.EglBase;

public final class EglBaseProvider {
    private static final EglBaseProvider INSTANCE = new EglBaseProvider();
    private static final EglBase.Context CONTEXT = new EglBase.Context() {
    };
    private final EglBase root = () -> CONTEXT;

    private EglBaseProvider() {
    }

    public static EglBaseProvider instance() {
        return INSTANCE;
    }

    public EglBase getRootEglBase() {
        return root;
    }
}
