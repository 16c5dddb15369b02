package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener extends ViewPager2.OnPageChangeCallback {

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
	public final void onPageScrollStateChanged(int state) {
		// The previous state is kept so a settle that follows a drag can be told apart from one
		// that follows idle.
		previousScrollState = lastScrollState;
		lastScrollState = state;
		// material's own mediator also hands the state to the TabLayout (a package-private call);
		// through its public API the state only steers setScrollPosition and selectTab below.
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		TabLayout tabLayout = tabLayoutRef.get();
		if (tabLayout != null) {
			// Only update the text selection if we're not settling, or we are settling after being dragged
			final boolean updateSelectedText = lastScrollState != 2 || previousScrollState == 1;
			// Update the indicator if we're not settling after being idle. This is caused
			// from a programmatic page change and will be handled by an animation from
			// the page-selected callback instead.
			final boolean updateIndicator = !(lastScrollState == 2 && previousScrollState == 0);
			tabLayout.setScrollPosition(position, positionOffset, updateSelectedText, updateIndicator);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		TabLayout tabLayout = tabLayoutRef.get();
		// The bounds check drops page positions that have no tab yet.
		if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
			// Only update the indicator when idle, or when settling after being idle
			final boolean updateIndicator = lastScrollState == 0 || (lastScrollState == 2 && previousScrollState == 0);
			tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
		}
	}
}
