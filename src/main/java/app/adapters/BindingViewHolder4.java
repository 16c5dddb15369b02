/*
 * Recycler view holder wrapping a MentionDialogBinding; it uses the binding's root as the item
 * view and keeps the binding so child views can be reached directly.
 */
package app.adapters;

import app.recycler.RecyclerViewHolder;

import app.databinding.MentionDialogBinding;

public final class BindingViewHolder4 extends RecyclerViewHolder {
    public final MentionDialogBinding binding;

    public BindingViewHolder4(MentionDialogBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
