/*
 * Shows the top-up store as a two-tab TabLayout whose selection events go to a TabSelectionHandler
 * created with this fragment. The view and tabs are built once and then reused. Every onCreateView
 * records the current screen name in Constants and tells the HostActivity which navigation item,
 * toolbar title and action state to show.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.host.HostActivity;
import app.tabs.TabSelectionHandler;

import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

public class TopUpStoreFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public final TabSelectionHandler tabListener;
    public Context context;
    public View rootView;
    public HostActivity callback;

    public TopUpStoreFragment() {
        tabListener = new TabSelectionHandler(this, 7);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        callback = (HostActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (rootView == null) {
            rootView = layoutInflater.inflate(2131558611, viewGroup, false);
            TabLayout tabLayout = rootView.findViewById(R.id.tab_mall);
            tabLayout.removeAllTabs();
            // The listener is removed and then re-added, and attached before any tab exists, so it
            // holds a single registration and is already in place when TabLayout auto-selects the
            // first tab added to an empty layout.
            tabLayout.removeOnTabSelectedListener(tabListener);
            tabLayout.addOnTabSelectedListener(tabListener);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(requireActivity().getString(2131952417));
            tabLayout.addTab(tab);
            tab = tabLayout.newTab();
            tab.setText(requireActivity().getString(2131952395));
            tabLayout.addTab(tab);
        }
        Constants.CURRENT_FRAG = "TOP_UP_STORE";
        callback.setNavigationItem(4);
        callback.setToolbarTitle(2131952419);
        callback.setActionEnabled(false);
        return rootView;
    }
}
