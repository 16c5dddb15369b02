/*
 * Builds the search screen: a ViewPager2 holding the users, live rooms and posts result fragments,
 * in that order, tied to a TabLayout. It also sets the host activity's toolbar each time its view
 * is requested.
 */
package app.search;

import app.adapters.TabsPagerAdapter;
import app.host.HostActivity;
import app.live.callbacks.LiveRoomsAdapterBinder;
import app.tabs.TabLayoutMediator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;

public class TabsFragment extends Fragment {

    public HostActivity host;
    public static final int DEFAULT_TAB = 0;

    public View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (HostActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_tabs, container, false);
            TabLayout layout = rootView.findViewById(R.id.tab_layout);
            ViewPager2 pager = rootView.findViewById(R.id.view_pager);
            // With three pages, a limit of 2 keeps every page within reach of the current one, so
            // all three stay alive while the user switches tabs.
            pager.setOffscreenPageLimit(2);
            TabsPagerAdapter adapter = new TabsPagerAdapter(this);
            adapter.addFragment(new UsersFragment(), getString(R.string.users));
            adapter.addFragment(new RoomsFragment(), getString(R.string.live_rooms));
            adapter.addFragment(new PostsFragment(), getString(R.string.posts));
            pager.setAdapter(adapter);
            new TabLayoutMediator(layout, pager, new LiveRoomsAdapterBinder(adapter, 2)).attach();
        }
        // Outside the build-once block, so the toolbar is set again even when the cached view is
        // returned.
        host.setToolbarMode(3);
        host.setToolbarTitle("");
        host.setToolbarVisible(true);
        return rootView;
    }
}
