/*
 * A single callback receives either the value or, for failure listeners, the Throwable, so
 * implementations cast according to their role.
 */
package app.loader;

/** Told a ResultTask's value (or, as a failure listener, its exception). */
public interface ResultListener {
    void onResult(Object result);
}
