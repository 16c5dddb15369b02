/*
 * A singleton marker: the private constructor keeps INSTANCE the only object.
 */
package app.context;

/** The context a task runs in when it has none of its own (the one empty instance). */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
