/*
 * Holds a subscriber video row binding and uses its root as the item view, so binds reach each
 * child through the binding.
 */
package app.adapters;

import app.databinding.SubscriberVideoItemBinding;
import app.recycler.RecyclerViewHolder;

public final class SubscriberViewHolder2 extends RecyclerViewHolder {
    public final SubscriberVideoItemBinding binding;

    public SubscriberViewHolder2(SubscriberVideoItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
