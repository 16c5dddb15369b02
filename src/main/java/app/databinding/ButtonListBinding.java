/*
 * View holder whose root is fixed and whose two generic views get named slots only in variant 0.
 */
package app.databinding;

import android.view.View;

/**
 * Views of the frame lease page (ProfileFrameFragment): the buy button and the list of periods.
 */
public final class ButtonListBinding {
    public final View root;
    public final Object a1, a2;
    public final int variant;

    // The views under the names the users of each layout read; null in the other layouts.
    public Object actionButton, listView;

    public ButtonListBinding(View root, Object a1, Object a2, int variant) {
        this.root = root;
        this.a1 = a1;
        this.a2 = a2;
        this.variant = variant;
        // Variant 0 maps a1 to actionButton and a2 to listView. Any other variant leaves both
        // null, while a1 and a2 still hold the views.
        switch (variant) {
            case 0:
                actionButton = a1;
                listView = a2;
                break;
            default:
                break;
        }
    }

    public View getRoot() {
        return root;
    }
}
