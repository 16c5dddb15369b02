/*
 * Holds a GifterRowBinding for a RecyclerView row and passes binding.a() to the base holder as its
 * item view.
 */
package app.adapters;

import app.databinding.GifterRowBinding;

import app.recycler.RecyclerViewHolder;

public final class BindingViewHolder2 extends RecyclerViewHolder {
    public final GifterRowBinding binding;

    public BindingViewHolder2(GifterRowBinding binding) {
        super(binding.a());
        this.binding = binding;
    }

}
