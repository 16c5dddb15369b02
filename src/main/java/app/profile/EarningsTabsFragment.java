/*
 * Builds a tabbed screen of four child fragments in a ViewPager2: this month's earnings, lifetime
 * earnings, coins spent and coins received, each titled from a string resource. TabLayoutMediator
 * links the tab strip to the pager through an IndexedCallback that gets this fragment, the tabs
 * and the adapter. The pager and its children are built only on the first onCreateView and then
 * reused through rootView. The toolbar setup on the host activity runs on every call, so the mode,
 * title and hidden menu are applied each time the view is returned.
 */
package app.profile;

import app.adapters.TabsPagerAdapter;
import app.callbacks.IndexedCallback;
import app.host.HostActivity;
import app.tabs.TabLayoutMediator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;

public class EarningsTabsFragment extends Fragment {
    public HostActivity callback;
    public Context context;
    public View rootView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a HostActivity, or this cast throws ClassCastException; onCreateView
        // uses it to set up the toolbar.
        this.callback = (HostActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(2131558519, container, false);
            ViewPager2 viewPager = (ViewPager2) this.rootView.findViewById(R.id.view_pager);
            TabLayout tabLayout = (TabLayout) this.rootView.findViewById(R.id.tab_layout);
            // The fragments are added in the same order as their titles, so each tab label stays
            // paired with its page.
            TabsPagerAdapter adapter = new TabsPagerAdapter(this);
            adapter.addFragment(new ThisMonthEarningsFragment(), this.context.getString(2131952409));
            adapter.addFragment(new LifetimeEarningsFragment(), this.context.getString(2131952041));
            adapter.addFragment(new CoinsSpentFragment(), this.context.getString(2131951794));
            adapter.addFragment(new CoinsReceivedFragment(), this.context.getString(2131951793));
            viewPager.setAdapter(adapter);
            new TabLayoutMediator(tabLayout, viewPager, new IndexedCallback(this, tabLayout, adapter, 5)).attach();
        }
        // Placed after the null check, so returning the cached view still sets up the toolbar
        // again.
        this.callback.setToolbarMode(4);
        this.callback.setToolbarTitle(2131951795);
        this.callback.setMenuVisible(false);
        return this.rootView;
    }
}
