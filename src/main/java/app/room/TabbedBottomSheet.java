/*
 * Bottom sheet with two tabs paged by a ViewPager2, one showing ButtonBarFragment and the other
 * LiveFriendsFragment. Each onCreateView inflates a fresh layout, builds a PagerBinding, fills a
 * TabsPagerAdapter with the two fragments and their titles, and links the tabs to the pager. The
 * context saved in onAttach supplies the titles, and PkRandomClickListener uses it for its
 * broadcast.
 */
package app.room;

import app.adapters.TabsPagerAdapter;
import app.live.callbacks.LiveRoomsAdapterBinder;
import app.base.BaseBottomSheetFragment;
import app.tabs.TabLayoutMediator;
import app.base.PagerBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TabbedBottomSheet extends BaseBottomSheetFragment
{
    public static final int TAB_CONSTANT = 0;

    public PagerBinding binding;
    public Context context;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for it to apply.
        setStyle(STYLE_NORMAL, 2132017442);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131558581, null, false);
        // id always holds the ID of the last lookup, so a missing tabs or pager view is named in
        // the exception.
        int id = 2131362987;
        TabLayout tabs = (TabLayout) view.findViewById(2131362987);//Tabs
        if (tabs != null)
        {
            id = 2131363124;
            ViewPager2 pager = (ViewPager2) view.findViewById(2131363124);
            if (pager != null)
            {
                // The binding gets type 29, which the switch below reads.
                binding = new PagerBinding((LinearLayout) view, tabs, pager, 29, 0);

                TabsPagerAdapter tabsAdapter = new TabsPagerAdapter(this);
                // The order of the addFragment calls sets the tab order, so ButtonBarFragment is
                // at position 0 and LiveFriendsFragment at position 1.
                tabsAdapter.addFragment(new ButtonBarFragment(), context.getString(2131952312));
                tabsAdapter.addFragment(new LiveFriendsFragment(), context.getString(2131952047));
                ((ViewPager2) binding.pager).setAdapter(tabsAdapter);

                // The tabs are linked after the pager has its adapter, and the binder receives
                // that same adapter.
                new TabLayoutMediator((TabLayout) binding.tabs, (ViewPager2) binding.pager, new LiveRoomsAdapterBinder(tabsAdapter, 1)).attach();

                LinearLayout root;
                // Both branches return binding.root as a LinearLayout, so the type value does not
                // change the result.
                switch (binding.type)
                {
                    case 28:
                        root = (LinearLayout) binding.root;
                        break;
                    default:
                        root = (LinearLayout) binding.root;
                        break;
                }
                return root;
            }
        }
        // Reached when tabs or pager is missing; the message holds that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
