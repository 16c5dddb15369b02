package app.adapters;

import android.view.View;

/**
 * Looks up no views, and item stays null until assigned.
 */
public final class ItemViewHolder2 extends I0.h0_2 {
    public k.h_2 item;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
