/*
 * Holds one pending Runnable; clearing the field before running lets the action store a new
 * pending one, which is kept for the next runPending call.
 */
package app.util;

/** An action kept until it is run once (DispatchRunnable case 1 runs it). */
public final class DeferredAction {
    public Runnable pending;

    /** Runs the pending action, if any, and forgets it. */
    public static void runPending(DeferredAction action) {
        Runnable pending = action.pending;
        action.pending = null;
        if (pending != null) {
            pending.run();
        }
    }
}
