/*
 * Process-wide holders for the application Context and an optional setup listener that loaders
 * notify.
 */
package app.faceunity.core;

import app.lazy.SyncLazy;

public abstract class FuGlobals {
    // Supplies the application Context
    public static final SyncLazy componentHolder = new SyncLazy(FuComponent.appContext);
    public static app.util.FuSetupCallback logger;
}
