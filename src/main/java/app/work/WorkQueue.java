/*
 * Runs each GuardedTask's runTask on the calling thread while holding this queue's monitor, so
 * tasks given to one queue never overlap, and returns what the task returns.
 */
package app.work;

import app.sync.GuardedTask;

/** Runs tasks one at a time, each in its critical section. */
public final class WorkQueue {
    public final synchronized Object enqueue(GuardedTask task) {
        return task.runTask();
    }
}
