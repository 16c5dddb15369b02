/*
 * Wraps the icon view so callers can show or hide it with a fade.
 */
package app.endicon;

import android.view.View;

/** The "clear text" end icon of a text field: shown while the field has text. */
public final class ClearIconDelegate {
    public final View icon;

    public ClearIconDelegate(View icon) {
        this.icon = icon;
    }

    /** Fades the icon in (shown) or out. */
    public final void animateIcon(boolean show) {
        // Only alpha is animated, starting from its current value. At 0 the icon stays in the
        // layout and can still receive touches; its visibility is never changed here.
        icon.animate().alpha(show ? 1.0f : 0.0f).start();
    }
}
