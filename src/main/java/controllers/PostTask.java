/*
 * Wraps a PostedTask as a Runnable; only kind 0 runs it, and any other kind makes run do nothing.
 */
package controllers;

/** A Runnable for a controller's Handler: kind 0 runs a PostedTask. */
public final class PostTask implements Runnable {
    public final int kind;
    public final PostedTask task;

    public PostTask(int kind, PostedTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        if (kind == 0) task.invoke();
    }
}
