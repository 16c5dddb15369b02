/*
 * An immutable pair of value and exception, both fixed at construction.
 */
package app.loader;

/** The outcome of a ResultTask: a value, or the exception it failed with. */
public final class TaskResult {
    public final Object value;
    public final Throwable exception;

    public TaskResult(Object value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }
}
