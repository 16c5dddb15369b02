/*
 * Holds a NodeSearchVisitor binding and uses its container as the holder's item view, so adapters
 * can fill the bound views directly.
 */
package app.adapters;

import app.databinding.NodeSearchVisitor;
import app.recycler.RecyclerViewHolder;

public final class GameViewHolder extends RecyclerViewHolder {
    public final NodeSearchVisitor binding;

    public GameViewHolder(NodeSearchVisitor binding) {
        super(binding.getContainer());
        this.binding = binding;
    }
}
