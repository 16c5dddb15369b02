/*
 * Base compat holder that stores one delegate object, fixed at construction.
 */
package app.compat;

/** The compat object CompatDelegate keeps below API 26: it holds the delegate it serves. */
public class CompatBaseImpl {
    public final Object delegate;

    public CompatBaseImpl(Object delegate) {
        this.delegate = delegate;
    }
}
