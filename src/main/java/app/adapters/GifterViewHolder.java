package app.adapters;

import app.recycler.RecyclerViewHolder;

public final class GifterViewHolder extends RecyclerViewHolder {
    public final android.support.v4.media.b_2 binding;

    public GifterViewHolder(android.support.v4.media.b_2 gifterItemBinding) {
        // The binding's root view becomes the holder's itemView.
        super(gifterItemBinding.a());
        this.binding = gifterItemBinding;
    }
}
