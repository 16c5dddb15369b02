/*
 * Binding for a linear root with one icon and one list. All views are stored as given, and variant
 * is never read here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of layout item_list (the room's game list sheet): the close icon and the item grid. */
public final class ItemListBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final RecyclerView list;
    public final int variant;

    public ItemListBinding(LinearLayout root, ImageView icon, RecyclerView list, int variant) {
        this.root = root;
        this.icon = icon;
        this.list = list;
        this.variant = variant;
    }

    /**
     * Exposes the LinearLayout root through its View supertype.
     */
    public View getRoot() {
        return root;
    }
}
