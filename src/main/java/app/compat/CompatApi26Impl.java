/*
 * The API 26 compat type; it adds nothing to the base holder.
 */
package app.compat;

/** The compat object CompatDelegate keeps from API 26. */
public class CompatApi26Impl extends CompatBaseImpl {
    public CompatApi26Impl(Object delegate) {
        super(delegate);
    }
}
