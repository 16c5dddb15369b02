package app.loader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A loader's background task once it has its result: whether it was cancelled, whom to hand the
 * result to, and its state (1 pending, 2 running, 3 finished).
 */
public class AsyncTaskHolder {
    /** Receives a task's result: as cancelled, or as the completed load. */
    public interface Callbacks {
        void dispatchOnCancelled(AsyncTaskHolder task, Object result);

        void dispatchOnLoadComplete(AsyncTaskHolder task, Object result);
    }

    /**
     * Atomic, so a cancel set on one thread is seen by the thread that delivers the result.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public Callbacks callbacks;
    /**
     * Volatile, so a status change made on one thread is visible to others; it starts at 1,
     * pending.
     */
    public volatile int status = 1;
}
