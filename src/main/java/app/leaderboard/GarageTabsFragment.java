/*
 * Hosts a tab bar with three text tabs: rooms, available items and purchase lease. Tab selection
 * goes to a TabSelectionHandler built with this fragment and the number 6. The view is inflated
 * once and kept in rootView, so later onCreateView calls return the same view with its tabs and
 * listener already in place.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;

import app.host.HostActivity;
import app.tabs.TabSelectionHandler;

public class GarageTabsFragment extends Fragment {
    public static final int defaultTab = 0;
    public View rootView;
    public Context context;
    /**
     * A single instance is held so that the remove call before registration matches the same
     * object that was added earlier.
     */
    public final TabSelectionHandler tabListener = new TabSelectionHandler(this, 6);


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        HostActivity activityListener = (HostActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_tabs_layout, container, false);
            TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            // Clearing the tabs and the listener first leaves the bar with exactly these three
            // tabs and a single registration of the handler. Because the listener is added before
            // the tabs, the first tab added becomes selected and is reported to it.
            tabLayout.removeAllTabs();
            tabLayout.removeOnTabSelectedListener(tabListener);
            tabLayout.addOnTabSelectedListener(tabListener);
            final TabLayout.Tab textItem = tabLayout.newTab();
            textItem.setText(requireActivity().getString(R.string.rooms));
            tabLayout.addTab(textItem);

            final TabLayout.Tab textItem2 = tabLayout.newTab();
            textItem2.setText(requireActivity().getString(R.string.available_items));
            tabLayout.addTab(textItem2);


            final TabLayout.Tab textItem3 = tabLayout.newTab();
            textItem3.setText(requireActivity().getString(R.string.purchase_lease));
            tabLayout.addTab(textItem3);
        }


        return rootView;
    }


}
