/*
 * View holder for a gifter row; it keeps the whole GifterRowBinding and uses its root from a() as
 * the item view.
 */
package app.adapters;

import app.databinding.GifterRowBinding;

import app.recycler.RecyclerViewHolder;

public final class GifterViewHolder extends RecyclerViewHolder {
    public final GifterRowBinding binding;

    public GifterViewHolder(GifterRowBinding gifterItemBinding) {
        super(gifterItemBinding.a());
        this.binding = gifterItemBinding;
    }
}
