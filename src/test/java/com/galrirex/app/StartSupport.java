package com.galrirex.app;

import com.galrirex.app.testing.Backend;

/** What the start (StartApp) and the start test share: the backend stand-in. */
final class StartSupport {
    private StartSupport() {
    }

    /**
     * Starts the backend stand-in (stubs/backend) on a free port of 127.0.0.1 and points the app at
     * it (Backend, the galrirex.api.base property that APIs reads). Call it before
     * the app's code first loads APIs, e.g. in @BeforeClass. The server serves the whole test JVM
     * (APIs, loaded again in each Robolectric sandbox, keeps the address it read) and ends with it.
     */
    static String startBackend() {
        String base = Backend.start();
        System.out.println("backend: " + base);
        return base;
    }
}
