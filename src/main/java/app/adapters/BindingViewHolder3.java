/*
 * Wraps a music bottom-sheet binding as a RecyclerView holder, using the binding's root as the
 * item view.
 */
package app.adapters;

import app.bindings.MusicBottomSheetBinding;
import app.recycler.RecyclerViewHolder;

public final class BindingViewHolder3 extends RecyclerViewHolder {
    public final MusicBottomSheetBinding binding;

    public BindingViewHolder3(MusicBottomSheetBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
