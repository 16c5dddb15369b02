package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabSelectionListener that links to a {@link ViewPager2}. When the tab is selected, the
 * ViewPager2's current item will be set to the selected tab position.
 */
public final class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {
	/**
	 * Holds the pager strongly, unlike the weak layout reference in TabLayoutPageChangeListener.
	 */
	public final ViewPager2 viewPager;
	public final boolean smoothScroll;

	public ViewPagerTabListener(ViewPager2 viewPager, boolean smoothScroll) {
		this.viewPager = viewPager;
		this.smoothScroll = smoothScroll;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
	}

	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {}
}
