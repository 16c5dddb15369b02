/*
 * Recycler view holder wrapping a DialogSubscriberOptionsBinding; it passes the root as the item
 * view and keeps the binding so binders can reach child views directly.
 */
package app.adapters;

import app.recycler.RecyclerViewHolder;

import app.format.DialogSubscriberOptionsBinding;

public final class ViewBindingViewHolder extends RecyclerViewHolder {
    public final DialogSubscriberOptionsBinding binding;

    public ViewBindingViewHolder(DialogSubscriberOptionsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
