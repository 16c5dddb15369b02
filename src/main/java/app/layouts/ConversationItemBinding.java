/*
 * Binds a list row's root view and eight child views passed in a fixed order. For layout variant 0
 * it also copies them into named fields; other variants keep only the positional a1 to a8 fields.
 */
package app.layouts;

import android.view.View;

/**
 * Views of conversation_item (a row of the private conversations list).
 */
public final class ConversationItemBinding {
    public final View root;
    /**
     * Positional views in the order the constructor received them; they are kept for every
     * variant.
     */
    public final Object a1, a2, a3, a4, a5, a6, a7, a8;
    public final int variant;

    // The views under the names the users of each layout read; null in the other layouts.
    public Object countryPicker, badgeImage, avatarView, timeView, messageView, unreadCard;
    public Object unreadCountView, nameView;

    public ConversationItemBinding(View root, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8) {
        // Defaults to variant 0, so the named fields are filled.
        this(root, a1, a2, a3, a4, a5, a6, a7, a8, 0);
    }

    public ConversationItemBinding(View root, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, int variant) {
        this.root = root;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.a7 = a7;
        this.a8 = a8;
        this.variant = variant;
        // Only variant 0 maps positions to names: for example a1 becomes countryPicker and a8
        // becomes nameView. Any other variant leaves all eight named fields null, so callers must
        // check for null there.
        switch (variant) {
            case 0:
                countryPicker = a1;
                badgeImage = a2;
                avatarView = a3;
                timeView = a4;
                messageView = a5;
                unreadCard = a6;
                unreadCountView = a7;
                nameView = a8;
                break;
            default:
                break;
        }
    }

    public View getRoot() {
        return root;
    }
}
