/*
 * Builds a three-tab screen once and reuses it: the inflated view is cached in rootView, so
 * returning to the fragment keeps the tabs and their selection. Every onCreateView still resets
 * the host's toolbar mode, page title, checked navigation entry and the shared current-fragment
 * marker, because another screen may have changed them in between.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import app.host.HostActivity;
import app.tabs.TabSelectionHandler;

/**
 * The leaderboard screen that MyProfileFragment's leaderboard row opens: popularity, wealth and
 * charm tabs, each showing a LeaderboardByTypeFragment in R.id.home_frameLayout
 * (TabSelectionHandler kind 3 does the switching).
 */
public class LeaderboardFragment3 extends Fragment {

    public View rootView;
    public Context context;
    public HostActivity host;
    /**
     * Created along with the fragment and kept, so the same listener stays attached to the tab
     * layout for the fragment's whole life.
     */
    public final TabSelectionHandler tabListener = new TabSelectionHandler(this, 3);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast assumes the fragment is only ever attached to a HostActivity; any other context
        // throws ClassCastException here.
        this.host = (HostActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and adding tabs only when rootView is null prevents duplicate tabs and
        // listeners when the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.leaderboard_by_type, container, false);
            TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            // Registered while the layout has no tabs; registering after addTab would miss the
            // first selection.
            tabLayout.addOnTabSelectedListener(tabListener);
            // Adding the first tab selects it, so the popularity board loads at once.
            tabLayout.addTab(tabLayout.newTab().setText(R.string.popularity));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.wealth));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.charm));
        }
        Constants.CURRENT_FRAG = "LEADERBOARD";
        host.setToolbarMode(4);
        host.setPageTitle(R.string.leaderboard_title);
        host.setCheckedNav("LEADERBOARD");
        return rootView;
    }
}
