package com.galrirex.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.ProfileFrameModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.leaderboard.GarageTabsFragment;
import app.leaderboard.ProfileFrameFragment;
import app.leaderboard.ProfileFramesFragment;
import app.leaderboard.TopUpStoreFragment;

/** The store (job J59): leasing a profile frame deducts its price and shows it owned; with too few coins Top-up is offered. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Top-up, second tab (the store), second tab of that (profile frames), once the frames are listed. */
    private static ProfileFramesFragment openFrames(Home home) {
        home.findViewById(R.id.drawer_top_up).performClick();
        TopUpStoreFragment topUp = (TopUpStoreFragment) WalletSupport.shown(home, "TOP_UP_STORE");
        WalletSupport.idle();
        TabLayout tabs = topUp.rootView.findViewById(R.id.tab_mall);
        tabs.getTabAt(1).select();
        WalletSupport.waitFor(() -> topUp.getChildFragmentManager().findFragmentById(R.id.frameLayout) instanceof GarageTabsFragment);
        GarageTabsFragment store = (GarageTabsFragment) topUp.getChildFragmentManager().findFragmentById(R.id.frameLayout);
        ((TabLayout) store.rootView.findViewById(R.id.tabLayout)).getTabAt(1).select();
        WalletSupport.waitFor(() -> store.getChildFragmentManager().findFragmentById(R.id.frameLayout) instanceof ProfileFramesFragment);
        ProfileFramesFragment frames = (ProfileFramesFragment) store.getChildFragmentManager().findFragmentById(R.id.frameLayout);
        RecyclerView list = (RecyclerView) frames.binding.recyclerView;
        WalletSupport.waitFor(() -> list.getChildCount() > 0);
        return frames;
    }

    /** Opens the first frame's details, picks its first lease period and taps purchase. */
    private static ProfileFrameFragment buyFirstFrame(ProfileFramesFragment frames) {
        RecyclerView list = (RecyclerView) frames.binding.recyclerView;
        list.getChildAt(0).findViewById(R.id.buyButton).performClick();
        WalletSupport.idle();
        ProfileFrameFragment details = (ProfileFrameFragment) frames.getChildFragmentManager().findFragmentByTag("GarageItemDetailsBottomSheetFragment");
        assertNotNull(details);
        RecyclerView leases = (RecyclerView) details.binding.listView;
        WalletSupport.waitFor(() -> leases.getChildCount() > 0);
        ((CheckBox) leases.getChildAt(0).findViewById(R.id.checkBox)).setChecked(true);
        ((View) details.binding.actionButton).performClick();
        return details;
    }

    @Test
    public void leasingAFrameWithEnoughCoinsDeductsItsPrice() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9855500001");
        WalletSupport.recharge(100000);
        ProfileFramesFragment frames = openFrames(home);
        ProfileFrameModel frame = (ProfileFrameModel) frames.frames.get(0);
        int price = frame.getLeaseDetailsList().get(0).getPrice();
        // The stored profile has the recharge once the app reloads it.
        Constants.getProfileData(home);
        WalletSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 100000);

        ProfileFrameFragment details = buyFirstFrame(frames);
        WalletSupport.waitFor(() -> details.frame.getIsPurchased());
        assertTrue(details.frame.getIsPurchased());
        assertEquals(View.GONE, ((View) details.binding.actionButton).getVisibility());
        WalletSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 100000 - price);
        assertEquals(100000 - price, Constants.getPrefs().getUserModel().getCoins());
        // The list, reloaded on FRAME_PURCHASED, shows it owned.
        WalletSupport.waitFor(() -> ((ProfileFrameModel) frames.frames.get(0)).getIsPurchased());
        assertTrue(((ProfileFrameModel) frames.frames.get(0)).getIsPurchased());
    }

    @Test
    public void leasingAFrameWithTooFewCoinsOffersTopUp() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9855500002");
        ProfileFramesFragment frames = openFrames(home);
        buyFirstFrame(frames);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.positiveBtn).performClick();
        WalletSupport.idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("TOP_UP"));
        assertEquals(0, Constants.getPrefs().getUserModel().getCoins());
    }
}
