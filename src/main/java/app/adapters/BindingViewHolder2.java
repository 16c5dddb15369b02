package app.adapters;

import app.recycler.RecyclerViewHolder;

public final class BindingViewHolder2 extends RecyclerViewHolder {
    public final android.support.v4.media.b_2 binding;

    /**
     * Keeps the binding so bind code can reach its views.
     */
    public BindingViewHolder2(android.support.v4.media.b_2 binding) {
        super(binding.a());
        this.binding = binding;
    }

}
