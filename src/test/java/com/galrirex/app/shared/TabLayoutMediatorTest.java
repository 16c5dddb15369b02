/*
 * Tests app.tabs.TabLayoutMediator against material's TabLayout and a ViewPager2, using a small
 * adapter whose page count can change. attach builds one tab per page through the callback, and
 * tab selection and the current page stay in step both ways. An adapter data change rebuilds the
 * tabs. attach throws IllegalStateException when the pager has no adapter or the mediator is
 * already attached.
 */
package com.galrirex.app.shared;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tabs.TabLayoutMediator;

/** app.tabs.TabLayoutMediator (the tabs of the earnings, search and followings screens) on material's TabLayout. */
@RunWith(RobolectricTestRunner.class)
public class TabLayoutMediatorTest {
    /**
     * TabLayout checks for a MaterialComponents theme on its context, hence the wrapper around the
     * application.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);

    /** A pager adapter of plain full-size pages. */
    static final class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Left mutable so a test can change the page count and then notify the adapter.
         */
        int count;

        Pages(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View page = new View(parent.getContext());
            // ViewPager2 rejects pages that are not MATCH_PARENT in both directions, so every page
            // fills the pager.
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        /**
         * Pages carry no content, so there is nothing to bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void tabsFollowThePagesAndATabOpensItsPage() {
        TabLayout tabs = new TabLayout(context);
        ViewPager2 pager = new ViewPager2(context);
        Pages pages = new Pages(3);
        pager.setAdapter(pages);

        // The callback names each tab after its position, so tab 2 reads "Page 2".
        new TabLayoutMediator(tabs, pager, (tab, position) -> tab.setText("Page " + position)).attach();

        assertEquals(3, tabs.getTabCount());
        assertEquals("Page 2", tabs.getTabAt(2).getText().toString());
        // Selecting a tab moves the pager to that page.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());

        // A changed adapter rebuilds the tabs.
        pages.count = 4;
        // notifyDataSetChanged makes the mediator rebuild the tabs from the new count, 3 to 4,
        // labelling the new tab through the same callback.
        pages.notifyDataSetChanged();
        assertEquals(4, tabs.getTabCount());
        assertEquals("Page 3", tabs.getTabAt(3).getText().toString());
    }

    @Test
    public void aPageSwipedToSelectsItsTab() {
        TabLayout tabs = new TabLayout(context);
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new Pages(3));
        new TabLayoutMediator(tabs, pager, (tab, position) -> tab.setText("Page " + position)).attach();

        // Moving the page without a smooth scroll takes effect at once, and the selected tab
        // follows.
        pager.setCurrentItem(1, false);

        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test(expected = IllegalStateException.class)
    public void attachingBeforeThePagerHasAnAdapterFails() {
        // The pager here never gets an adapter.
        new TabLayoutMediator(new TabLayout(context), new ViewPager2(context), (tab, position) -> { }).attach();
    }

    @Test(expected = IllegalStateException.class)
    public void attachingTwiceFails() {
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new Pages(1));
        TabLayoutMediator mediator = new TabLayoutMediator(new TabLayout(context), pager, (tab, position) -> { });
        mediator.attach();
        // The second attach on the same mediator throws.
        mediator.attach();
    }
}
