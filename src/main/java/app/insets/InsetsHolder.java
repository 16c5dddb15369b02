/*
 * Wraps one androidx WindowInsetsCompat and converts its per-type edges into the app's Insets.
 */
package app.insets;

import app.graphics.Insets;

/** The window insets behind a WindowInsetsCompat, read by type mask (7: the system bars). */
public final class InsetsHolder {
    public final androidx.core.view.WindowInsetsCompat insets;

    public InsetsHolder(androidx.core.view.WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public final Insets getInsets(int typeMask) {
        // Every call builds a new app Insets copied from the four fields of the androidx value.
        androidx.core.graphics.Insets value = insets.getInsets(typeMask);
        return new Insets(value.left, value.top, value.right, value.bottom);
    }
}
