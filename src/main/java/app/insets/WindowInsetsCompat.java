/*
 * Wraps androidx window insets in the app's own type; the per-type edges are read through the
 * InsetsHolder built at construction.
 */
package app.insets;

/** Window insets as the app's inset listeners get and return them (androidx WindowInsetsCompat). */
public final class WindowInsetsCompat {
    /** Returned by a listener that used the insets up: the children get none. */
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(androidx.core.view.WindowInsetsCompat.CONSUMED);

    public final InsetsHolder holder;

    public WindowInsetsCompat(androidx.core.view.WindowInsetsCompat insets) {
        // Each instance gets its own holder; CONSUMED wraps androidx's CONSUMED once and is
        // shared.
        this.holder = new InsetsHolder(insets);
    }
}
