/*
 * Home screen with three tabs in a ViewPager2 and TabLayout: following feed, global feed and
 * friends. The views and child fragments are built once per instance. Every onCreateView marks
 * "GLOBAL" as the current fragment, both in Constants and in the host, and sets the nav item,
 * title and action button. FriendsFragment reads Constants.CURRENT_FRAG, so this assignment
 * decides whether the friends tab changes the host toolbar.
 */
package app.feed;

import app.adapters.TabsPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

import com.google.android.material.tabs.TabLayoutMediator;

import app.host.HostActivity;

public class HomeTabsFragment extends Fragment {

    public HostActivity hostCallbacks;
    public Context context;
    public View rootView;

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.hostCallbacks = (HostActivity) context;
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_home_tabs, container, false);
            TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            ViewPager2 viewPager = rootView.findViewById(R.id.pager);

            // The order of addFragment calls fixes the tab positions: 0 following, 1 global, 2
            // friends.
            final TabsPagerAdapter tabsAdapter = new TabsPagerAdapter(this);
            Fragment followingFeed = new FollowingPostsFragment();
            Fragment globalFeed = new GlobalFeedFragment();
            Fragment friends = new FriendsFragment();
            tabsAdapter.addFragment(followingFeed, context.getString(R.string.ttl_following));
            tabsAdapter.addFragment(globalFeed, context.getString(R.string.txt_global));
            tabsAdapter.addFragment(friends, context.getString(R.string.title_friends));

            viewPager.setAdapter(tabsAdapter);
            // Stops the pager from saving and restoring its own instance state with the view
            // hierarchy.
            viewPager.setSaveEnabled(false);
            // The mediator labels each tab from the adapter's title at that position; attach links
            // the tab strip and the pager.
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                tab.setText(tabsAdapter.getTabTitle(position));
            }).attach();
        }

        // Runs on every call, including when the cached rootView is reused.
        Constants.CURRENT_FRAG = "GLOBAL";

        hostCallbacks.selectNavItem(0);
        hostCallbacks.setToolbarTitle(R.string.title_home);
        hostCallbacks.setActionButtonVisible(false);
        hostCallbacks.setCurrentFragmentTag("GLOBAL");

        return rootView;
    }
}
