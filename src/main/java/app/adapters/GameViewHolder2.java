/*
 * Wraps a NodeSearchVisitor binding as a row holder and uses the binding's container as the row's
 * root view, so GameListAdapter reaches the bound views through binding.
 */
package app.adapters;

import app.databinding.NodeSearchVisitor;
import app.recycler.RecyclerViewHolder;

public final class GameViewHolder2 extends RecyclerViewHolder {
    public final NodeSearchVisitor binding;

    public GameViewHolder2(NodeSearchVisitor nodeSearchVisitor) {
        super(nodeSearchVisitor.getContainer());
        this.binding = nodeSearchVisitor;
    }
}
