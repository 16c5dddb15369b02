package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;

import tabs.TabEntry;
import app.tabs.TabSelectionHandler;

/**
 * Hosts the leaderboard tab strip; which tabs it gets depends on the "type" argument.
 */
public class LeaderboardByTypeFragment extends androidx.fragment.app.Fragment {

    public View rootView;
    public Context context;
    public final TabSelectionHandler tabListener;

    public LeaderboardByTypeFragment() {
        // Built once per instance, so every call below receives this same listener.
        tabListener = new TabSelectionHandler(this, 4);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach (context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per instance; later calls return the cached view, so tabs
        // are never added twice.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate (2131558551, container, false);

            // Arguments must carry a "type" string, because both this log and the comparison below
            // dereference it.
            Log.e ("LeaderBoardByType", "onCreateView: " + getArguments ().getString ("type"));
            TabLayout tabLayout = rootView.findViewById (R.id.tab_layout);
            tabLayout.j();
            tabLayout.k(tabListener);
            tabLayout.a(tabListener);

            // A matching type gets a single tab and any other type gets four; the single tab
            // shares its label with the third of the four.
            if (getArguments ().getString ("type").equalsIgnoreCase (context.getString (2131951667))) {
                TabEntry tabItem = tabLayout.i();
                tabItem.setLabel(requireActivity().getString(2131952122));
                tabLayout.b(tabItem);
            } else {
                //Populating Tabs One By One
                TabEntry tabItem1 = tabLayout.i();
                tabItem1.setLabel(requireActivity().getString(2131951847));
                tabLayout.b(tabItem1);

                TabEntry tabItem2 = tabLayout.i();
                tabItem2.setLabel(requireActivity().getString(2131952441));
                tabLayout.b(tabItem2);

                TabEntry tabItem3 = tabLayout.i();
                tabItem3.setLabel(requireActivity().getString(2131952122));
                tabLayout.b(tabItem3);

                TabEntry tabItem4 = tabLayout.i();
                tabItem4.setLabel(requireActivity().getString(2131952041));
                tabLayout.b(tabItem4);
            }
        }
        return rootView;
    }

}
