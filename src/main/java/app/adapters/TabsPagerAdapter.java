package app.adapters;

import androidx.fragment.app.D_2;
import androidx.fragment.app.G_2;
import androidx.fragment.app.Z_2;
import androidx.lifecycle.o_2;

import java.util.ArrayList;

import pager.FragmentPagerAdapterBase;
import tabs.TabPage;

/**
 * Pages are registered with addFragment. The item count is the number of pages added, shown in
 * insertion order.
 */
public final class TabsPagerAdapter extends FragmentPagerAdapterBase {
    public final ArrayList fragments = new ArrayList<>();

    /**
     * Uses the activity's fragment manager and lifecycle.
     */
    public TabsPagerAdapter(G_2 activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
    }

    /**
     * Uses the fragment's child manager, so pages are owned by that fragment.
     */
    public TabsPagerAdapter(D_2 fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    public TabsPagerAdapter(Z_2 fragmentManager, o_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * The title is kept with its fragment in one TabPage.
     */
    public void addFragment(D_2 fragment, String title) {
        TabPage page = new TabPage(fragment, title);
        fragments.add(page);
    }
}
