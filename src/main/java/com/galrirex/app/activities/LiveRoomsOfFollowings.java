/*
 * Shows the live rooms of followed users in two swipeable tabs. Both tabs use the same fragment
 * class and differ only in the "roomType" argument, INDIVIDUAL or PARTY. The tabs are linked to
 * the pager through TabLayoutMediator. Views are looked up by hand, and a missing one aborts
 * creation with its resource name.
 */
package com.galrirex.app.activities;

import app.adapters.TabsPagerAdapter;
import app.base.EditorHost;
import app.live.callbacks.LiveRoomsAdapterBinder;
import app.tabs.TabLayoutMediator;
import app.leaderboard.LiveRoomsOfFollowingsFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.auth.listeners.ViewClickDispatcher;
import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;

public class LiveRoomsOfFollowings extends EditorHost {

    public static final int defaultCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_live_rooms_with_tabs, null, false);
        // missingId always names the lookup being attempted, so the exception reports the first
        // view absent from the layout.
        int missingId = R.id.closeButton;
        ImageView back = (ImageView) inflate.findViewById(R.id.closeButton);
        if (back != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.viewPager;
                ViewPager2 viewPager = (ViewPager2) inflate.findViewById(R.id.viewPager);
                if (viewPager != null) {
                    setContentView((LinearLayout) inflate);

                    back.setOnClickListener(new ViewClickDispatcher(this,11));

                    // Tabs appear in the order fragments are added, so INDIVIDUAL rooms come first
                    // and PARTY rooms second.
                    final TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), getLifecycle());
                    final Fragment f1 = new LiveRoomsOfFollowingsFragment();
                    final Bundle args = new Bundle();
                    // Each fragment gets its own Bundle; the room type is the only thing that
                    // tells the two tabs apart.
                    args.putString("roomType", "INDIVIDUAL");
                    f1.setArguments(args);
                    pagerAdapter.addFragment(f1, getString(R.string.live_rooms));

                    final Fragment f2 = new LiveRoomsOfFollowingsFragment();
                    final Bundle args1 = new Bundle();
                    args1.putString("roomType", "PARTY");
                    f2.setArguments(args1);
                    pagerAdapter.addFragment(f2, getString(R.string.title_live));
                    viewPager.setAdapter(pagerAdapter);

                    // attach() connects the tabs to the pager, and LiveRoomsAdapterBinder with
                    // code 0 is given the pager adapter that holds the fragments and titles.
                    new TabLayoutMediator(tabLayout, viewPager, new LiveRoomsAdapterBinder(pagerAdapter, 0)).attach();
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
