package app.loader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** A task whose result its listeners are told (DispatchRunnable case 5 delivers it). */
public final class ResultTask {
    /**
     * LinkedHashSet keeps registration order and ignores a listener added twice.
     */
    public final Set<ResultListener> listeners = new LinkedHashSet<>();
    public final Set<ResultListener> failureListeners = new LinkedHashSet<>();
    /**
     * Volatile, so a result set on one thread is seen by the thread that delivers it.
     */
    public volatile TaskResult result;

    /** Tells the failure listeners the exception. */
    public final synchronized void notifyFailure(Throwable exception) {
        // Iterating over a copy stops a listener that changes the set from breaking the loop with
        // ConcurrentModificationException.
        for (ResultListener listener : new ArrayList<>(failureListeners)) {
            listener.onResult(exception);
        }
    }
}
