/*
 * Pairs a dropdown field with its end icon and keeps the last popup state, so the icon's look can
 * follow the popup opening and closing.
 */
package app.endicon;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** The dropdown end icon of an exposed-dropdown text field: checked while its popup shows. */
public final class DropdownIconDelegate {
    public final AutoCompleteTextView autoCompleteView;
    public final View icon;
    /** The popup state the icon was last set to. */
    public boolean popupDirty;

    public DropdownIconDelegate(AutoCompleteTextView autoCompleteView, View icon) {
        this.autoCompleteView = autoCompleteView;
        this.icon = icon;
    }

    public final void setIconChecked(boolean checked) {
        // Uses the view's activated state, so a drawable with an activated state list shows the
        // checked look; no other view state changes.
        icon.setActivated(checked);
    }
}
