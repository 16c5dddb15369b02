/*
 * Tab configurator that pairs a TabLayout with a TabsPagerAdapter, so each tab's text comes from
 * the adapter by position.
 */
package app.callbacks;

import com.google.android.material.tabs.TabLayout;

import app.adapters.TabsPagerAdapter;
import app.tabs.TabConfigurator;

/**
 * Names the tabs of a pager screen after its pages (kind 5: the earnings tabs): tab i gets the
 * title the adapter keeps for page i. The kind-only form (the transport's metrics read) carries
 * no tabs.
 */
public final class IndexedCallback implements TabConfigurator {
    public final Object host;
    public final TabLayout tabLayout;
    public final TabsPagerAdapter adapter;
    public final int kind;

    public IndexedCallback(Object host, TabLayout tabLayout, TabsPagerAdapter adapter, int kind) {
        this.host = host;
        this.tabLayout = tabLayout;
        this.adapter = adapter;
        this.kind = kind;
    }

    /**
     * Leaves host, tabLayout and adapter null, so configureTab may only be called on objects built
     * with the four-argument form.
     */
    public IndexedCallback(int kind) {
        this(null, null, null, kind);
    }

    @Override
    public void configureTab(TabLayout.Tab tab, int position) {
        // Position 0 gets getTabTitle(0), position 1 gets getTabTitle(1), and so on.
        tab.setText(adapter.getTabTitle(position));
    }
}
