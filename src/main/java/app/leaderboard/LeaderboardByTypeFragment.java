/*
 * Fragment that builds a tab strip from its "type" argument the first time its view is created.
 * When the type matches a given string resource, ignoring case, it shows a single tab; otherwise
 * it shows four tabs in a fixed order. Tab selections go to the TabSelectionHandler made in the
 * constructor. The inflated view is cached in rootView, so later onCreateView calls return it
 * without rebuilding the tabs. onAttach must run first, because the type comparison reads the
 * stored context.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;

import app.tabs.TabSelectionHandler;

public class LeaderboardByTypeFragment extends androidx.fragment.app.Fragment {

    public View rootView;
    public Context context;
    public final TabSelectionHandler tabListener;

    public LeaderboardByTypeFragment() {
        // Made once per instance with this fragment and 4, so the same listener object can be
        // removed and re-added below.
        tabListener = new TabSelectionHandler(this, 4);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach (context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate (2131558551, container, false);

            Log.e ("LeaderBoardByType", "onCreateView: " + getArguments ().getString ("type"));
            TabLayout tabLayout = rootView.findViewById (R.id.tab_layout);
            // Clearing the tabs and removing the listener before adding it leaves exactly one
            // registration and no stale tabs on this layout.
            tabLayout.removeAllTabs();
            tabLayout.removeOnTabSelectedListener(tabListener);
            tabLayout.addOnTabSelectedListener(tabListener);

            // getArguments() must be non-null and hold "type"; otherwise this line, and the log
            // line above, throw.
            if (getArguments ().getString ("type").equalsIgnoreCase (context.getString (2131951667))) {
                TabLayout.Tab tabItem = tabLayout.newTab();
                tabItem.setText(requireActivity().getString(2131952122));
                tabLayout.addTab(tabItem);
            } else {
                //Populating Tabs One By One
                TabLayout.Tab tabItem1 = tabLayout.newTab();
                tabItem1.setText(requireActivity().getString(2131951847));
                tabLayout.addTab(tabItem1);

                TabLayout.Tab tabItem2 = tabLayout.newTab();
                tabItem2.setText(requireActivity().getString(2131952441));
                tabLayout.addTab(tabItem2);

                TabLayout.Tab tabItem3 = tabLayout.newTab();
                tabItem3.setText(requireActivity().getString(2131952122));
                tabLayout.addTab(tabItem3);

                TabLayout.Tab tabItem4 = tabLayout.newTab();
                tabItem4.setText(requireActivity().getString(2131952041));
                tabLayout.addTab(tabItem4);
            }
        }
        return rootView;
    }

}
