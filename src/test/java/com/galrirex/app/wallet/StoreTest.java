/*
 * Robolectric tests drive the Home screen into the Top-up store against a backend started once per
 * class. They check that the garage, frame and lucky ID tabs list server items, and that leasing
 * either deducts the lease price or, when coins are short, is refused or offers Top-up.
 * openStoreTab walks drawer, Top-up, store tab and sub-tab, waiting at each step for the fragment
 * to be in place; openFrames and buyFirstFrame build on it. Coin checks read the stored profile
 * from Constants.getPrefs, so after a server-side recharge each test calls
 * Constants.getProfileData and waits before comparing.
 */
package com.galrirex.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.ProfileFrameModel;
import com.galrirex.app.rooms.RoomSupport;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.leaderboard.GarageFragment;
import app.leaderboard.GarageTabsFragment;
import app.leaderboard.LuckyIdListFragment;
import app.leaderboard.ProfileFrameFragment;
import app.leaderboard.ProfileFragment;
import app.leaderboard.ProfileFramesFragment;
import app.leaderboard.TopUpStoreFragment;

/** The store (job J59): garage, frames and lucky IDs are listed; leasing a profile frame deducts its price and shows it owned; with too few coins Top-up is offered. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Runs once before any test, so every test shares one backend; each test signs in with a
     * different number.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Top-up, second tab (the store), then the store's own tab at index, once it is shown. */
    private static androidx.fragment.app.Fragment openStoreTab(Home home, int index, Class<?> page) {
        // The drawer item opens Top-up; WalletSupport.shown returns the fragment shown under the
        // TOP_UP_STORE tag.
        home.findViewById(R.id.drawer_top_up).performClick();
        TopUpStoreFragment topUp = (TopUpStoreFragment) WalletSupport.shown(home, "TOP_UP_STORE");
        // Pending work runs first, so the tab layout is read from a built view.
        WalletSupport.idle();
        TabLayout tabs = topUp.rootView.findViewById(R.id.tab_mall);
        // Index 1 is the store tab of Top-up; the index is fixed, so reordering Top-up's tabs
        // breaks every test.
        tabs.getTabAt(1).select();
        // Selecting the tab swaps the child in frameLayout, so the cast below is only made once
        // the swap has happened.
        WalletSupport.waitFor(() -> topUp.getChildFragmentManager().findFragmentById(R.id.frameLayout) instanceof GarageTabsFragment);
        GarageTabsFragment store = (GarageTabsFragment) topUp.getChildFragmentManager().findFragmentById(R.id.frameLayout);
        ((TabLayout) store.rootView.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // The tests use index 0 for the garage, 1 for frames and 2 for lucky IDs; page guards the
        // index, so a mismatched pair leaves this wait unmet instead of returning the wrong
        // fragment.
        WalletSupport.waitFor(() -> page.isInstance(store.getChildFragmentManager().findFragmentById(R.id.frameLayout)));
        // Returned untyped; callers cast to the page class they passed.
        return store.getChildFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The store's profile frames, once they are listed. */
    private static ProfileFramesFragment openFrames(Home home) {
        ProfileFramesFragment frames = (ProfileFramesFragment) openStoreTab(home, 1, ProfileFramesFragment.class);
        RecyclerView list = (RecyclerView) frames.binding.recyclerView;
        // Callers touch row 0, so at least one row must be laid out, not just loaded.
        WalletSupport.waitFor(() -> list.getChildCount() > 0);
        return frames;
    }

    @Test
    public void garageAndLuckyIdTabsListTheServersItems() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9855500003");
        GarageFragment garage = (GarageFragment) openStoreTab(home, 0, GarageFragment.class);
        WalletSupport.waitFor(() -> garage.recyclerView.getChildCount() > 0);
        // Rows on screen prove only that something was drawn; items is the loaded list behind
        // them.
        assertTrue(garage.items.size() > 0);
        // Back leaves the store so the next openStoreTab starts from the drawer again.
        home.onBackPressed();
        LuckyIdListFragment luckyIds = (LuckyIdListFragment) openStoreTab(home, 2, LuckyIdListFragment.class);
        WalletSupport.waitFor(() -> luckyIds.recyclerView.getChildCount() > 0);
        assertTrue(luckyIds.items.size() > 0);
    }

    /** Opens the first frame's details, picks its first lease period and taps purchase. */
    private static ProfileFrameFragment buyFirstFrame(ProfileFramesFragment frames) {
        RecyclerView list = (RecyclerView) frames.binding.recyclerView;
        // The frame sheet is opened as a child of the frames fragment, under the same tag the
        // garage uses for its own sheet.
        list.getChildAt(0).findViewById(R.id.buyButton).performClick();
        WalletSupport.idle();
        ProfileFrameFragment details = (ProfileFrameFragment) frames.getChildFragmentManager().findFragmentByTag("GarageItemDetailsBottomSheetFragment");
        assertNotNull(details);
        RecyclerView leases = (RecyclerView) details.binding.listView;
        // The sheet loads its lease periods; the first row is ticked, so callers read the price of
        // lease 0.
        WalletSupport.waitFor(() -> leases.getChildCount() > 0);
        ((CheckBox) leases.getChildAt(0).findViewById(R.id.checkBox)).setChecked(true);
        ((View) details.binding.actionButton).performClick();
        // Returns right after the tap; each caller waits for its own outcome.
        return details;
    }

    @Test
    public void leasingAFrameWithEnoughCoinsDeductsItsPrice() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9855500001");
        WalletSupport.recharge(100000);
        ProfileFramesFragment frames = openFrames(home);
        ProfileFrameModel frame = (ProfileFrameModel) frames.frames.get(0);
        // The same lease buyFirstFrame ticks, so a price of 3000 means the expected balance is
        // 97000.
        int price = frame.getLeaseDetailsList().get(0).getPrice();
        // The stored profile has the recharge once the app reloads it.
        Constants.getProfileData(home);
        // Waiting for the full 100000 makes the later balance check measure only this purchase.
        WalletSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 100000);

        ProfileFrameFragment details = buyFirstFrame(frames);
        WalletSupport.waitFor(() -> details.frame.getIsPurchased());
        assertTrue(details.frame.getIsPurchased());
        // An owned frame hides its buy button instead of disabling it.
        assertEquals(View.GONE, ((View) details.binding.actionButton).getVisibility());
        WalletSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 100000 - price);
        assertEquals(100000 - price, Constants.getPrefs().getUserModel().getCoins());
        // The list, reloaded on FRAME_PURCHASED, shows it owned.
        WalletSupport.waitFor(() -> ((ProfileFrameModel) frames.frames.get(0)).getIsPurchased());
        assertTrue(((ProfileFrameModel) frames.frames.get(0)).getIsPurchased());
    }

    @Test
    public void leasingAFrameWithTooFewCoinsOffersTopUp() throws Exception {
        // No recharge here; the balance asserted further down is 0.
        Home home = WalletSupport.signInAndOpenHome("9855500002");
        ProfileFramesFragment frames = openFrames(home);
        ProfileFrameFragment details = buyFirstFrame(frames);
        // With too few coins the purchase shows a dialog, not a toast as for lucky IDs.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Had the user declined the offer, the sheet's buy button would work again.
        assertTrue(((View) details.binding.actionButton).isEnabled());
        // Accepting the offer opens Top-up as a ProfileFragment under the TOP_UP tag.
        offer.findViewById(R.id.positiveBtn).performClick();
        WalletSupport.idle();
        ProfileFragment topUp = (ProfileFragment) home.getSupportFragmentManager().findFragmentByTag("TOP_UP");
        assertNotNull(topUp);
        assertEquals(0, Constants.getPrefs().getUserModel().getCoins());

        // To the coin history from Top-up's balance and back: a recharge, once the profile reloads, shows there.
        topUp.coinsText.performClick();
        // The balance text opens the coin history; back then returns to Top-up.
        WalletSupport.idle();
        home.onBackPressed();
        WalletSupport.idle();
        WalletSupport.recharge(100000);
        Constants.getProfileData(home);
        // The expected suffix is built with the app's own formatter, so the test does not depend
        // on how 100000 is grouped.
        WalletSupport.waitFor(() -> topUp.coinsText.getText().toString().endsWith(" : " + Constants.getFormattedCountString(100000)));
        assertTrue(topUp.coinsText.getText().toString().endsWith(" : " + Constants.getFormattedCountString(100000)));

        // Back from Top-up returns to the frames list, the frame's sheet closed.
        home.onBackPressed();
        WalletSupport.idle();
        // Back from Top-up must resume the frames list with its view still attached, not rebuild
        // it.
        assertTrue(frames.isResumed());
        assertTrue(((RecyclerView) frames.binding.recyclerView).isAttachedToWindow());
        // The sheet was dismissed, so buyFirstFrame below opens a fresh one.
        assertEquals(null, frames.getChildFragmentManager().findFragmentByTag("GarageItemDetailsBottomSheetFragment"));

        // Topped up, the same lease goes through, and the list, reloaded on FRAME_PURCHASED, shows it owned.
        buyFirstFrame(frames);
        RecyclerView list = (RecyclerView) frames.binding.recyclerView;
        // After a lease is bought, the reloaded row's buy button is disabled rather than hidden.
        WalletSupport.waitFor(() -> !list.getChildAt(0).findViewById(R.id.buyButton).isEnabled());
        assertFalse(list.getChildAt(0).findViewById(R.id.buyButton).isEnabled());
    }

    /**
     * Fixed screen qualifiers and native graphics give a definite layout, so drawScreen renders it
     * and tap hits the button at its on-screen position.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void luckyIdLeaseSkipsTheClientCoinCheckAndShowsOwnedOnceLeased() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9855500004");
        LuckyIdListFragment luckyIds = (LuckyIdListFragment) openStoreTab(home, 2, LuckyIdListFragment.class);
        WalletSupport.waitFor(() -> luckyIds.recyclerView.getChildCount() > 0);
        // Each lucky ID's button says Buy; the user touches the first one where it is on the screen.
        Button buy = luckyIds.recyclerView.getChildAt(0).findViewById(R.id.BuyAndUnLockBTn);
        // The label is checked before tapping, since the same button id could carry other text.
        assertEquals("Buy", buy.getText().toString());
        RoomSupport.drawScreen(home, "store-lucky-ids");
        RoomSupport.tap(buy);
        WalletSupport.idle();
        // The lucky ID sheet is a child of the list fragment under its own tag.
        app.leaderboard.LuckyIdLeaseFragment lease = (app.leaderboard.LuckyIdLeaseFragment) luckyIds.getChildFragmentManager().findFragmentByTag("LuckyIdDetailsBottomSheetFragment");
        assertNotNull(lease);
        RecyclerView leases = lease.rootView.findViewById(R.id.recyclerView);
        WalletSupport.waitFor(() -> leases.getChildCount() > 0);
        ((CheckBox) leases.getChildAt(0).findViewById(R.id.switchCheck)).setChecked(true);
        lease.rootView.findViewById(R.id.btnPurchaseNow).performClick();
        // The refusal comes back as a toast; the model stays unowned.
        WalletSupport.waitFor(() -> "You don't have enough coins".equals(WalletSupport.lastToast()));
        assertEquals("You don't have enough coins", WalletSupport.lastToast());
        assertFalse(lease.model.isPurchased());

        // With coins the same lease goes through; the list, reloaded on LUCKY_ID_PURCHASED, shows it owned.
        WalletSupport.recharge(100000);
        // The name is taken before buying, because the list reload may replace the models.
        String id = lease.model.getName();
        // The sheet stays open and its lease stays ticked, so the second tap reuses both.
        lease.rootView.findViewById(R.id.btnPurchaseNow).performClick();
        WalletSupport.waitFor(() -> luckyIds.items.size() > 0 && luckyIds.items.get(0).isPurchased());
        // The purchased ID is expected to come first in the reloaded list.
        assertEquals(id, luckyIds.items.get(0).getName());
        assertTrue(luckyIds.items.get(0).isPurchased());
        // The leased ID's row shows its owned mark once the list has settled.
        WalletSupport.waitFor(() -> !luckyIds.recyclerView.isAnimating()
                && luckyIds.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ProfileImageView).isShown());
        // Holds only once animations stop, because a row mid-animation can report its mark as
        // hidden.
        assertTrue(luckyIds.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ProfileImageView).isShown());
        RoomSupport.drawScreen(home, "store-lucky-id-owned");
        // The stored profile carries the leased ID once it reloads.
        WalletSupport.waitFor(() -> id.equals(Constants.getPrefs().getUserModel().getLuckyId()));
        assertEquals(id, Constants.getPrefs().getUserModel().getLuckyId());
    }

    @Test
    public void leasingAVehicleWithEnoughCoinsDeductsItsPrice() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9855500005");
        WalletSupport.recharge(100000);
        Constants.getProfileData(home);
        // Coins are confirmed before the garage opens, so the sheet sees the recharged balance.
        WalletSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 100000);
        GarageFragment garage = (GarageFragment) openStoreTab(home, 0, GarageFragment.class);
        WalletSupport.waitFor(() -> garage.recyclerView.getChildCount() > 0);
        garage.recyclerView.getChildAt(0).findViewById(R.id.buyButton).performClick();
        WalletSupport.idle();
        // The vehicle sheet is a GarageItemsFragment under the same tag the frame sheet uses.
        app.leaderboard.GarageItemsFragment details = (app.leaderboard.GarageItemsFragment) garage.getChildFragmentManager().findFragmentByTag("GarageItemDetailsBottomSheetFragment");
        assertNotNull(details);
        // Price of lease 0, the row ticked below.
        int price = details.garageItem.getLeaseDetailsList().get(0).getPrice();
        RecyclerView leases = details.rootView.findViewById(R.id.recyclerView);
        WalletSupport.waitFor(() -> leases.getChildCount() > 0);
        ((CheckBox) leases.getChildAt(0).findViewById(R.id.switchCheck)).setChecked(true);
        details.rootView.findViewById(R.id.purchaseButton).performClick();
        // Any toast of the right form ends the wait; the assertion then requires the item's name
        // at its start and prints every toast text when it fails.
        WalletSupport.waitFor(() -> WalletSupport.shownToastTexts().stream().anyMatch(t -> t != null && t.contains(" is yours until ")));
        assertTrue(WalletSupport.shownToastTexts().toString(), WalletSupport.shownToastTexts().stream().anyMatch(t -> t != null && t.startsWith(details.garageItem.getName() + " is yours until ")));
        // The garage list, reloaded on GARAGE_ITEM_PURCHASED, shows it owned.
        String name = details.garageItem.getName();
        // The first reloaded item must be the one just leased and marked purchased.
        WalletSupport.waitFor(() -> garage.items.size() > 0 && ((com.galrirex.app.models.GarageItemModel) garage.items.get(0)).isPurchased());
        assertEquals(name, ((com.galrirex.app.models.GarageItemModel) garage.items.get(0)).getName());
        assertTrue(((com.galrirex.app.models.GarageItemModel) garage.items.get(0)).isPurchased());
        // For a price of 5000 the balance must reach 95000.
        WalletSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 100000 - price);
        assertEquals(100000 - price, Constants.getPrefs().getUserModel().getCoins());
    }
}
