/*
 * A unit of work whose result goes back to the caller as a plain Object.
 */
package app.sync;

/** Work run inside a WorkQueue's critical section. */
public interface GuardedTask {
    Object runTask();
}
