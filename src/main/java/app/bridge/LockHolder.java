/*
 * Exposes one shared Object instance that any caller can use as a common monitor or marker.
 */
package app.bridge;

public abstract class LockHolder {

    public static final Object INSTANCE = new Object();
}
