/*
 * Routes a click on one of the profile screen's dashboard elements to an action chosen by the
 * element number fixed at construction. Numbers 0 and 2 open a fragment through the fragment's
 * callback. Number 1 copies the user's unique id to the clipboard. Numbers 3 to 6 each pass a
 * different app package name to showInputDialog, and any other number opens the in-app products
 * screen through walletLauncher.
 */
package app.leaderboard;

import android.content.Intent;
import android.view.View;

import com.galrirex.app.activities.IapProducts;
import com.galrirex.app.utils.Constants;

import app.profile.EarningsTabsFragment;

public final class DashboardClickListener implements View.OnClickListener {
    /**
     * Set once per listener; any value outside 0 to 6, negatives included, falls to the default
     * branch.
     */
    public final int actionType;
    public final ProfileFragment fragment;

    public DashboardClickListener(ProfileFragment fragment, int elementNo) {
        this.actionType = elementNo;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                fragment.callback.openFragment(new EarningsTabsFragment(), Constants.COIN_HISTORY);
                break;
            }
            case 1: {
                Constants.copyToClipboard(fragment.context, String.valueOf(Constants.getPrefs().getUserModel().getUniqueId()));
                break;
            }
            case 2: {
                fragment.callback.openFragment(new FraudAgentsFragment(), Constants.OFFLINE_AGENTS);
                break;
            }
            case 3: {
                fragment.showInputDialog("com.google.android.apps.nbu.paisa.user");
                break;
            }
            case 4: {
                fragment.showInputDialog("com.phonepe.app");
                break;
            }
            case 5: {
                fragment.showInputDialog("net.one97.paytm");
                break;
            }
            case 6: {
                fragment.showInputDialog("in.amazon.mShop.android.shopping");
                break;
            }
            default: {
                Intent walletIntent = new Intent(fragment.context, IapProducts.class);
                // Started through the fragment's registered launcher, so the result is delivered
                // to the callback the fragment registered with it.
                fragment.walletLauncher.launch(walletIntent);
                break;
            }

        }
    }
}
