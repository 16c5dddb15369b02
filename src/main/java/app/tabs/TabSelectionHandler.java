/*
 * Handles tab selection for several screens through one listener class, picking the behaviour by
 * the integer kind and casting the shared target to the screen type that kind expects. Kind 1
 * recolours a home tab and broadcasts the new position, kind 2 reloads gifts for a category, kinds
 * 3, 4, 6 and the default swap a child fragment into a container, and kind 5 loads levels for the
 * tab index. Only kind 1 reacts to unselection, and reselection does nothing for any kind. A
 * target that does not match its kind throws ClassCastException on the first callback that casts
 * it.
 */
package app.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.leaderboard.GarageFragment;
import app.leaderboard.GarageTabsFragment;
import app.leaderboard.LeaderboardByTypeFragment;
import app.leaderboard.LeaderboardFragment;
import app.leaderboard.LeaderboardFragment2;
import app.leaderboard.LeaderboardFragment3;
import app.leaderboard.LevelsFragment;
import app.leaderboard.LuckyIdListFragment;
import app.leaderboard.ProfileFragment;
import app.leaderboard.ProfileFramesFragment;
import app.leaderboard.TopUpStoreFragment;
import app.room.GiftDialogFragment;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.GiftCategoryModel;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionHandler implements TabLayout.OnTabSelectedListener {
    /**
     * Values 1 to 6 each have their own branch; any other value, including 0 or a negative number,
     * falls into the default top-up store branch.
     */
    public final int kind;
    /**
     * Held as Object and cast in every branch, so it must be an instance of the type that the
     * chosen kind casts to.
     */
    public final Object target;

    /**
     * Arguments come target first, then kind, which is the reverse of the field order.
     */
    public TabSelectionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (kind) {
            case 1: {
                Home home = (Home) target;
                // Only the tab at index 2 is recoloured, and only when it has a custom view; other
                // tabs keep their styling.
                if (tab.getPosition() == 2) {
                    View v = tab.getCustomView();
                    if (v != null) {
                        TextView txtTitle = v.findViewById(R.id.txtTitle);
                        // Looks the custom view up again instead of reusing v; both ids must exist
                        // in that view, or setTextColor on a null result throws
                        // NullPointerException.
                        TextView txtNumber = tab.getCustomView().findViewById(R.id.txtNotificationNumber);
                        // Selection gives a white title and a red number; onTabUnselected sets
                        // both back to colorMenuUnselected, so the two methods must stay paired.
                        txtTitle.setTextColor(ResourcesCompat.getColor(home.getResources(), R.color.colorWhite, home.getTheme()));
                        txtNumber.setTextColor(ResourcesCompat.getColor(home.getResources(), R.color.colorRed, home.getTheme()));
                    }
                }

                // Sent for every selected position, not only index 2; selecting the third tab
                // sends pos 2 to receivers registered for this action.
                LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("ACTION_HOME_TAB_CHANGED").putExtra("pos", tab.getPosition()));
                return;
            }
            case 2: {
                GiftDialogFragment giftDialog = (GiftDialogFragment) target;

                // Both page counters are reset to 1 before loading, so a newly chosen category
                // starts from its first page.
                giftDialog.lastPage = giftDialog.currentPage = 1;
                // The tab position indexes categories directly, so the tab order must match the
                // list order and the position must be within its size.
                giftDialog.loadGifts(((GiftCategoryModel) giftDialog.categories.get(tab.getPosition())).getCatId());
                return;
            }
            case 3: {
                // Logs every selection at error level, whatever the position.
                Log.e("LeaderBoard", "getPosition: " + tab.getPosition());
                LeaderboardFragment3 leaderboard3 = (LeaderboardFragment3) target;
                // Positions 0, 1 and 2 map to the popularity, wealth and charm strings; any other
                // position reaches the outer return and leaves the container unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        Fragment fragment = new LeaderboardByTypeFragment();
                        Bundle args = new Bundle();
                        args.putString("type", leaderboard3.context.getString(R.string.popularity));
                        fragment.setArguments(args);
                        FragmentTransaction transaction = leaderboard3.getChildFragmentManager().beginTransaction();
                        // Replaces whatever the child fragment manager holds in home_frameLayout,
                        // with no tag, so the new fragment cannot be found by tag later.
                        transaction.replace(R.id.home_frameLayout, fragment, null);
                        transaction.commit();
                        return;
                    case 1:
                        fragment = new LeaderboardByTypeFragment();
                        args = new Bundle();
                        args.putString("type", leaderboard3.context.getString(R.string.wealth));
                        fragment.setArguments(args);
                        transaction = leaderboard3.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.home_frameLayout, fragment, null);
                        transaction.commit();
                        return;
                    case 2:
                        fragment = new LeaderboardByTypeFragment();
                        args = new Bundle();
                        args.putString("type", leaderboard3.context.getString(R.string.charm));
                        fragment.setArguments(args);
                        transaction = leaderboard3.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.home_frameLayout, fragment, null);
                        transaction.commit();
                        return;
                }
                return;
            }
            case 4: {
                LeaderboardByTypeFragment byTypeFragment = (LeaderboardByTypeFragment) target;

                // Compares the stored type argument with the charm string ignoring case; the
                // arguments must be set and hold "type", or this line throws NullPointerException.
                if (byTypeFragment.getArguments().getString("type").equalsIgnoreCase(byTypeFragment.context.getString(R.string.charm))) {
                    // In the charm case only position 0 acts, installing a LeaderboardFragment
                    // with an empty Bundle; other positions change nothing.
                    if (tab.getPosition() == 0) {
                        Fragment fragment = new LeaderboardFragment();
                        Bundle args = new Bundle();
                        fragment.setArguments(args);
                        FragmentTransaction transaction = byTypeFragment.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.home_frameLayout, fragment, null);
                        transaction.commit();
                    }
                } else {
                    // For every other type, positions 0 to 3 map to the weekly, daily, monthly and
                    // week strings, and the type is passed on unchanged; for example, a wealth
                    // fragment with position 1 installs LeaderboardFragment2 with type wealth and
                    // duration daily.
                    switch (tab.getPosition()) {
                        case 0:
                            Fragment fragment = new LeaderboardFragment2();
                            Bundle args = new Bundle();
                            args.putString("type", byTypeFragment.getArguments().getString("type"));
                            args.putString("duration", byTypeFragment.context.getString(R.string.weekly));
                            fragment.setArguments(args);
                            FragmentTransaction transaction = byTypeFragment.getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.home_frameLayout, fragment, null);
                            transaction.commit();
                            return;
                        case 1:
                            fragment = new LeaderboardFragment2();
                            args = new Bundle();
                            args.putString("type", byTypeFragment.getArguments().getString("type"));
                            args.putString("duration", byTypeFragment.context.getString(R.string.daily));
                            fragment.setArguments(args);
                            transaction = byTypeFragment.getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.home_frameLayout, fragment, null);
                            transaction.commit();
                            return;
                        case 2:
                            fragment = new LeaderboardFragment2();
                            args = new Bundle();
                            args.putString("type", byTypeFragment.getArguments().getString("type"));
                            args.putString("duration", byTypeFragment.context.getString(R.string.monthly));
                            fragment.setArguments(args);
                            transaction = byTypeFragment.getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.home_frameLayout, fragment, null);
                            transaction.commit();
                            return;
                        case 3:
                            fragment = new LeaderboardFragment2();
                            args = new Bundle();
                            args.putString("type", byTypeFragment.getArguments().getString("type"));
                            args.putString("duration", byTypeFragment.context.getString(R.string.week));
                            fragment.setArguments(args);
                            transaction = byTypeFragment.getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.home_frameLayout, fragment, null);
                            transaction.commit();
                            return;
                    }
                }
                return;
            }
            case 5: {
                LevelsFragment levelsFragment = (LevelsFragment) target;

                // Passes the raw tab index to loadLevels, so the tab order decides which index is
                // loaded.
                levelsFragment.loadLevels(tab.getPosition());
                return;
            }
            case 6: {
                GarageTabsFragment gart = (GarageTabsFragment) target;
                FragmentTransaction transaction;

                // Positions 0, 1 and 2 put GarageFragment, ProfileFramesFragment or
                // LuckyIdListFragment into frameLayout, each tagged with a string resource value;
                // any later lookup by tag must use the same resource.
                switch (tab.getPosition()) {
                    case 0:
                        transaction = gart.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.frameLayout, new GarageFragment(), gart.context.getString(R.string.garage));
                        transaction.commit();
                        return;
                    case 1:
                        transaction = gart.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.frameLayout, new ProfileFramesFragment(), gart.context.getString(R.string.profile_frame));
                        transaction.commit();
                        return;
                    case 2:
                        transaction = gart.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.frameLayout, new LuckyIdListFragment(), gart.context.getString(R.string.can_trade_for_coin));
                        transaction.commit();
                        return;
                }
                return;
            }
            // Reached for every kind outside 1 to 6, so any unknown kind is cast to
            // TopUpStoreFragment.
            default: {
                TopUpStoreFragment topstf = (TopUpStoreFragment) target;
                FragmentTransaction transaction;

                // Only positions 0 and 1 are handled, showing ProfileFragment or
                // GarageTabsFragment; other positions leave frameLayout as it is.
                switch (tab.getPosition()) {
                    case 0:
                        transaction = topstf.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.frameLayout, new ProfileFragment(), topstf.context.getString(R.string.profile));
                        transaction.commit();
                        return;
                    case 1:
                        transaction = topstf.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.frameLayout, new GarageTabsFragment(), topstf.context.getString(R.string.garage_store));
                        transaction.commit();
                        return;
                }
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        switch (kind) {
            case 1: {
                Home home = (Home) target;
                // Mirrors the selection branch: the tab at index 2 has both texts set back to
                // colorMenuUnselected, and the same two ids must be present.
                if (tab.getPosition() == 2) {
                    View v = tab.getCustomView();
                    if (v != null) {
                        TextView txtTitle = v.findViewById(R.id.txtTitle);
                        TextView txtNumber = tab.getCustomView().findViewById(R.id.txtNotificationNumber);
                        txtTitle.setTextColor(ResourcesCompat.getColor(home.getResources(), R.color.colorMenuUnselected, home.getTheme()));
                        txtNumber.setTextColor(ResourcesCompat.getColor(home.getResources(), R.color.colorMenuUnselected, home.getTheme()));
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
