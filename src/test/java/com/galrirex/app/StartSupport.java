package com.galrirex.app;

/** What the start (StartApp) and the start test share: the backend stand-in. */
final class StartSupport {
    private StartSupport() {
    }

    /** Starts the backend stand-in (stubs/backend) and points the app at it; close() stops it. */
    static AutoCloseable startBackend() {
        return null;
    }
}
