/*
 * A single callback for a failed operation, given the exception that ended it.
 */
package app.transport;

/** Told that an operation failed. */
public interface FailureListener {
    void onFailure(Exception exc);
}
