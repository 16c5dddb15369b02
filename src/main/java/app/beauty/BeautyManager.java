/*
 * Creates the single BeautyManager lazily on first request, using double-checked locking.
 */
package app.beauty;

/** The one beauty-effects manager; the app's start sets up the FaceUnity SDK for it. */
public final class BeautyManager {
    /**
     * volatile ensures that a thread seeing a non-null instance also sees it fully constructed,
     * which the unlocked first check relies on.
     */
    private static volatile BeautyManager instance;

    public static BeautyManager getInstance() {
        if (instance == null) {
            synchronized (BeautyManager.class) {
                if (instance == null) {
                    instance = new BeautyManager();
                }
            }
        }
        return instance;
    }
}
