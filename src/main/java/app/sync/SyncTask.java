/*
 * Holds only its worker reference; the work lies with the code that receives it.
 */
package app.sync;

/** Work scheduled through its worker, a WorkQueue (DispatchRunnable case 6). */
public final class SyncTask {
    public final Object worker;

    public SyncTask(Object worker) {
        this.worker = worker;
    }
}
