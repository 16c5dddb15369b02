package app.tabs;

import T0.j_2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener extends j_2 {

	/**
	 * Held weakly so this callback, once kept by the pager, does not keep the TabLayout reachable;
	 * every method skips its work after the layout is gone.
	 */
	public final WeakReference<TabLayout> tabLayoutRef;
	public int lastScrollState;
	public int previousScrollState;

	/** Create a new TabLayoutPageChangeListener with the provided {@link TabLayout}. */
	public TabLayoutPageChangeListener(TabLayout tabLayout) {
		tabLayoutRef = new WeakReference<>(tabLayout);
		previousScrollState = lastScrollState = 0;
	}

	@Override
	public final void a(int state) {
		// The previous state is kept so a settle that follows a drag can be told apart from one
		// that follows idle.
		previousScrollState = lastScrollState;
		lastScrollState = state;

		TabLayout tabLayout = tabLayoutRef.get();
		if (tabLayout != null) {
			tabLayout.T = lastScrollState;
		}
	}

	@Override
	public final void b(int position, float positionOffset, int positionOffsetPixels) {
		TabLayout tabLayout = tabLayoutRef.get();
		if (tabLayout != null) {
			// Only update the text selection if we're not settling, or we are settling after being dragged
			final boolean updateSelectedText = lastScrollState != 2 || previousScrollState == 1;
			// Update the indicator if we're not settling after being idle. This is caused
			// from a programmatic page change and will be handled by an animation from
			// the page-selected callback instead.
			final boolean updateIndicator = !(lastScrollState == 2 && previousScrollState == 0);
			tabLayout.m(position, positionOffset, updateSelectedText, updateIndicator, false);
		}
	}

	@Override
	public final void c(int position) {
		TabLayout tabLayout = tabLayoutRef.get();
		// The bounds check drops page positions that have no tab yet.
		if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
			// Only update the indicator when idle, or when settling after being idle
			final boolean updateIndicator = lastScrollState == 0 || (lastScrollState == 2 && previousScrollState == 0);
			tabLayout.l(tabLayout.h(position), updateIndicator);
		}
	}
}
