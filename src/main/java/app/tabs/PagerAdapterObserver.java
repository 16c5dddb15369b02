/*
 * Forwards every kind of adapter change to the mediator's populateTabs, so the tabs are rebuilt in
 * full whatever changed.
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

/** Rebuilds a mediator's tabs whenever its pager's adapter data changes (TabLayoutMediator.attach). */
public final class PagerAdapterObserver extends RecyclerView.AdapterDataObserver {
	public final TabLayoutMediator mediator;

	public PagerAdapterObserver(TabLayoutMediator mediator) {
		this.mediator = mediator;
	}

	@Override
	public final void onChanged() {
		mediator.populateTabs();
	}

	/**
	 * Positions, counts and payloads are ignored. Each callback does the same full rebuild, so a
	 * one-item change costs as much as a reset.
	 */
	@Override
	public final void onItemRangeChanged(int positionStart, int itemCount) {
		mediator.populateTabs();
	}

	@Override
	public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
		mediator.populateTabs();
	}

	@Override
	public final void onItemRangeInserted(int positionStart, int itemCount) {
		mediator.populateTabs();
	}

	@Override
	public final void onItemRangeRemoved(int positionStart, int itemCount) {
		mediator.populateTabs();
	}

	@Override
	public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
		mediator.populateTabs();
	}
}
