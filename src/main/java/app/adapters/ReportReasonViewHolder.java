/*
 * Wraps a report reason row's binding; the binding's container becomes the item view, and the
 * binding stays reachable for styling at bind time.
 */
package app.adapters;

import app.recycler.RecyclerViewHolder;
import app.databinding.NodeSearchVisitor;

public final class ReportReasonViewHolder extends RecyclerViewHolder {
	public final NodeSearchVisitor binding;
	
	public ReportReasonViewHolder(NodeSearchVisitor rootView) {
		super(rootView.getContainer());
		this.binding = rootView;
	}
	
}
