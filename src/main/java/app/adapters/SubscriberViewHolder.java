/*
 * Row holder over a NodeSearchVisitor binding that picks its root view from the binding's kind:
 * results when kind is 2, otherwise target, each cast to FrameLayout.
 */
package app.adapters;

import android.widget.FrameLayout;

import app.databinding.NodeSearchVisitor;
import app.recycler.RecyclerViewHolder;

public final class SubscriberViewHolder extends RecyclerViewHolder {
    public final NodeSearchVisitor binding;

    public SubscriberViewHolder(NodeSearchVisitor visitor) {
        super(visitor.kind == 2 ? (FrameLayout) visitor.results : (FrameLayout) visitor.target);
        this.binding = visitor;
    }
}
