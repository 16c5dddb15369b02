package app.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutMediator {

	public final TabLayout tabLayout;
	public final ViewPager2 viewPager;
	public final TabConfigurator configurator;
	public boolean attached;
	public RecyclerView.Adapter adapter;

	public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurator tabConfigurationStrategy) {
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
		configurator = tabConfigurationStrategy;
	}

	/**
	 * Link the TabLayout and the ViewPager together and keep both in sync.
	 *
	 * @throws IllegalStateException If {@link #attach()} has already been called
	 * @throws IllegalStateException If the ViewPager has no adapter yet
	 */
	public final void attach() {
		// attach is one-shot; a second call throws even if the first call succeeded long ago.
		if (attached) {
			throw new IllegalStateException("TabLayoutMediator is already attached");
		}
		if ((adapter = viewPager.getAdapter()) == null) {
			throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
		}
		// Set only after the adapter check, so an attach that threw can be retried once an adapter
		// exists.
		attached = true;

		// Add our custom OnPageChangeCallback to the ViewPager
		viewPager.registerOnPageChangeCallback(new TabLayoutPageChangeListener(tabLayout));

		// Now we'll add a tab selected listener to set ViewPager's current item
		tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager, true));

		// Registered before the first population, so adapter changes after this point reach the
		// mediator.
		adapter.registerAdapterDataObserver(new PagerAdapterObserver(this));
		populateTabs();
		tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true, true);
	}

	/** Removes the tabs from the TabLayout and adds new ones from the adapter. */
	public final void populateTabs() {
		tabLayout.removeAllTabs();
		// With no adapter the tabs are only cleared.
		if (adapter != null) {
			int adapterCount = adapter.getItemCount();
			for (int i = 0; i < adapterCount; i++) {
				TabLayout.Tab tab = tabLayout.newTab();
				configurator.configureTab(tab, i);
				tabLayout.addTab(tab, false);
			}

			// Make sure we reflect the currently set ViewPager item
			if (adapterCount > 0) {
				// Clamps a current item beyond the last tab. For example, item 5 with 3 tabs
				// selects tab 2.
				int lastItem = tabLayout.getTabCount() - 1;
				int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
				if (currItem != tabLayout.getSelectedTabPosition()) {
					tabLayout.selectTab(tabLayout.getTabAt(currItem), true);
				}
			}
		}
	}
}
