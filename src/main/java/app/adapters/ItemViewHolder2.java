/*
 * Row holder whose binding field is assigned after construction, not by this constructor.
 */
package app.adapters;

import android.view.View;

import app.recycler.RecyclerViewHolder;

public final class ItemViewHolder2 extends RecyclerViewHolder {
    public app.databinding.MentionDialogBinding item;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
