/*
 * Wraps a DialogSubscriberOptionsBinding, using its root as the row view and keeping the binding
 * for reaching the child views.
 */
package app.adapters;

import app.format.DialogSubscriberOptionsBinding;
import app.recycler.RecyclerViewHolder;

public final class ItemViewHolder4 extends RecyclerViewHolder {
    public final DialogSubscriberOptionsBinding binding;

    public ItemViewHolder4(DialogSubscriberOptionsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
