/*
 * Wraps a MentionDialogBinding, making its root the row view and keeping the binding for child
 * access.
 */
package app.adapters;

import app.databinding.MentionDialogBinding;
import app.recycler.RecyclerViewHolder;

public final class RootViewHolder extends RecyclerViewHolder {
    public final MentionDialogBinding binding;

    public RootViewHolder(MentionDialogBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
