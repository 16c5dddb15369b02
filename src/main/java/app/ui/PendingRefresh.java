/*
 * Wraps a runnable so that running it also raises a static count shared by every instance.
 */
package app.ui;

/** A refresh waiting to be applied (DispatchRunnable case 26 applies it). */
public final class PendingRefresh {
    /** How many refreshes have been applied. */
    public static int counter;
    public final Runnable refresh;

    public PendingRefresh(Runnable refresh) {
        this.refresh = refresh;
    }

    public final void apply() {
        // The count rises before the refresh runs, so it counts a refresh even if that refresh
        // throws.
        counter++;
        refresh.run();
    }
}
