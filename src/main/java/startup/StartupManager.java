/*
 * A single eagerly created instance offers warmUp, which fetches the kit's component singleton and
 * its core and then the worker thread singleton, so these exist before camera frames arrive.
 */
package startup;

import app.faceunity.core.FuComponents;
import app.faceunity.core.FuWorkerThread;

/**
 * Warms the FaceUnity kit up when a live room is made (LiveRoom's initializer, after its render
 * state): the kit's components and its worker thread exist before the first camera frame.
 */
public final class StartupManager {
    public static final StartupManager instance = new StartupManager();

    private StartupManager() {
    }

    public void warmUp() {
        FuComponents components = FuComponents.getInstance();
        // The returned core is discarded; the call is made for the side effect of fetching it.
        components.getCore();
        FuWorkerThread.getInstance();
    }
}
