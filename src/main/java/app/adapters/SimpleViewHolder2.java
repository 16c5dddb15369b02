/*
 * Holder wrapping the given item view; its binding field is not set by the constructor and starts
 * as null.
 */
package app.adapters;

import android.view.View;

import app.format.ItemRoomAdminBinding;
import app.recycler.RecyclerViewHolder;

public final class SimpleViewHolder2 extends RecyclerViewHolder {
    public ItemRoomAdminBinding binding;

    public SimpleViewHolder2(View view) {
        super(view);
    }
}
