/*
 * Holds a visitor row, taking binding.results as the item view when kind is 2 and binding.target
 * otherwise.
 */
package app.adapters;

import android.widget.FrameLayout;

import app.databinding.NodeSearchVisitor;
import app.recycler.RecyclerViewHolder;

public final class VisitorViewHolder extends RecyclerViewHolder {
    public final NodeSearchVisitor binding;

    public VisitorViewHolder(NodeSearchVisitor binding) {
        super(binding.kind == 2 ? (FrameLayout) binding.results : (FrameLayout) binding.target);
        this.binding = binding;
    }
}
