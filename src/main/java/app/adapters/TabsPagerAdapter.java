/*
 * Supplies ViewPager2 with fragments and titles, stored as TabPage pairs in the order they are
 * added. Pages must be added before the pager asks for them, because the item count, each fragment
 * and each title come straight from this list.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class TabsPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments = new ArrayList<>();

    public TabsPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
    }

    /**
     * Uses the fragment's child fragment manager, which a pager hosted inside another fragment
     * needs.
     */
    public TabsPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    public TabsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
        TabPage page = new TabPage(fragment, title);
        fragments.add(page);
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of creating one, so each position maps to the
        // fragment added there.
        return ((TabPage) fragments.get(position)).fragment;
    }

    /**
     * Same index as createFragment, so a title always pairs with the fragment added alongside it.
     */
    public String getTabTitle(int position) {
        return ((TabPage) fragments.get(position)).title;
    }
}
