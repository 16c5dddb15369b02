/*
 * Hosts the home screen: a banner pager at the top and a child container into which showTab swaps
 * one of four room-list fragments. The view is inflated once and cached in rootView, so later
 * onCreateView calls only redo the host activity's toolbar and navigation setup.
 * BannerResponseHandler shares items, handler and bannerRunnable, refilling the list and
 * rescheduling the runnable. onResume and onPause start and stop that six-second timer. The
 * MessageReceiver is registered for ACTION_HOME_TAB_CHANGED in onCreateView and unregistered in
 * onDestroy.
 */
package app.home;

import app.host.HostActivity;
import app.adapters.MultiTypeAdapter2;
import app.adapters.TabListener;
import app.graphics.ActionRunnable;
import app.util.ConversionUtils;
import app.util.DispatchRunnable;
import app.receivers.MessageReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.fragment.app.FragmentTransaction;

public class HomeFragment extends Fragment implements TabListener {
    public static final int DEFAULT_FLAG = 0;
    public Context context;
    public View rootView;
    public HostActivity host;
    public ViewPager2 viewPager;
    public MultiTypeAdapter2 pagerAdapter;
    /**
     * This same list instance is given to pagerAdapter and changed in place by
     * BannerResponseHandler, so the adapter and the handler always work on one list.
     */
    public final ArrayList items = new ArrayList<>();
    public final Handler handler = new Handler();
    public final ActionRunnable bannerRunnable = new ActionRunnable(this, 22);
    public final MessageReceiver receiver = new MessageReceiver(this, 9);

    @Override
    public final void onAttach(Context c) {
        super.onAttach(c);
        this.context = c;
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than HostActivity.
        this.host = (HostActivity) c;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Building only on the first call stops the pager, adapter, banner request and receiver
        // registration from being repeated when the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(2131558541, container, false);

            rootView.findViewById(2131362323).setOnClickListener(new app.auth.listeners.ViewClickDispatcher(this, 28));

            viewPager = rootView.findViewById(2131362026);
            viewPager.post(new DispatchRunnable(this, 29));
            pagerAdapter = new MultiTypeAdapter2(items, this, requireActivity(), 2);
            viewPager.setAdapter(pagerAdapter);

            // Opens tab 1 and broadcasts the same position on ACTION_HOME_VP_PAGE_CHANGED, so
            // receivers of that action learn which tab is shown.
            showTab(1);
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("ACTION_HOME_VP_PAGE_CHANGED").putExtra("pos", 1));

            // The banner list is fetched once, together with the view, and BannerResponseHandler
            // fills items from the reply.
            ConversionUtils.builderWithDataString(context, 0, null)
                    .setUrl(APIs.getBannerListUrl())
                    .setResponseHelper(new BannerResponseHandler(this))
                    .execute();

            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, new IntentFilter("ACTION_HOME_TAB_CHANGED"));
        }

        // These calls run on every onCreateView, including when the cached view is returned, so
        // the host shows the home state each time.
        Constants.CURRENT_FRAG = "HOME";
        host.setToolbarTitle(null);
        host.setNavSelection(5);
        host.setBottomBarVisible(false);
        host.setCurrentScreen("HOME");

        return rootView;
    }

    /**
     * Maps 0 to GlobalRoomsFragment, 1 to PartyRoomsFragment, 2 to PkRoomsFragment and 3 to
     * LiveRoomsFragment. Any other value keeps the GlobalRoomsFragment default set before the
     * checks. The position reaches the new fragment as its "pos" argument, and the chosen string
     * is both the transaction tag and the back-stack name.
     */
    public final void showTab(int i) {
        Fragment fragment = new GlobalRoomsFragment();
        String string = context.getString(2131952043);
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        fragment = new LiveRoomsFragment();
                        string = context.getString(2131951944);
                    }
                } else {
                    fragment = new PkRoomsFragment();
                    string = context.getString(2131952278);
                }
            } else {
                fragment = new PartyRoomsFragment();
                string = context.getString(2131952261);
            }
        } else {
            fragment = new GlobalRoomsFragment();
            string = context.getString(2131952043);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("pos", i);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131362396, fragment, string);
        transaction.addToBackStack(string);
        // commitAllowingStateLoss lets the swap run even after the fragment's state has been
        // saved, but the change is then not kept if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Stops the pending banner run while the screen is paused.
        handler.removeCallbacks(bannerRunnable);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing first leaves one pending run, which fires six seconds after each resume.
        handler.removeCallbacks(bannerRunnable);
        handler.postDelayed(bannerRunnable, 6000);
    }
}
