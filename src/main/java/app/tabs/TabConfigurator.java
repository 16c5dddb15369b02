package app.tabs;

import com.google.android.material.tabs.TabLayout;

/** A callback interface that configures the {@link TabLayout.Tab} created for the page at a given {@code position}. */
public interface TabConfigurator {

	/**
	 * Called once for each adapter position, in order, before that tab is passed to the TabLayout.
	 */
	void configureTab(TabLayout.Tab tab, int position);
}
