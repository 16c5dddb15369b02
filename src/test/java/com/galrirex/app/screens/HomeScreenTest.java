/*
 * Checks the signed-in Home screen against the test backend. Its tab bar, bottom bar and drawer
 * entries each reach their fragment or activity, banners open a web view, and rooms saved by other
 * users show up in the Party, Global and Follow lists. Logout through the drawer must clear the
 * stored user. Most tests sign in through ScreenSupport, act on views, then drain the main looper
 * or poll with waitFor before asserting, because replies and fragment transactions arrive
 * asynchronously. Rooms are set up by a second user, who logs in over the backend directly, gets
 * live permission from a stub agent endpoint and saves a room.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.RadioGroup;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.testing.Waits;
import com.galrirex.app.utils.Constants;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.HomeFragment;

/** Home (jobs B10, A9): a signed-in user gets the drawer, the bottom bar, the room tabs and the rooms page; logout leads to LoginChooser. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void homeShowsDrawerBottomBarTabsAndRooms() throws Exception {
        // Each test uses its own phone number, which keeps its user apart from the users other
        // tests register on the same backend.
        Home home = ScreenSupport.signInAndOpenHome("9811100001");
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        // Four tabs, Global first and Follow last. The Party tab used further down is index 1
        // between them.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Global", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Follow", String.valueOf(tabs.getTabAt(3).getText()));
        // Five children, matching the four pages and the go-live button that
        // eachBottomItemAndDrawerEntryOpensItsScreen clicks.
        assertEquals(5, ((RadioGroup) home.findViewById(R.id.home_bottom_nav)).getChildCount());
        // Home's default page is committed under the tag HOME, which the banner and room tests
        // also look up.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HOME") instanceof HomeFragment);

        // A drawer entry opens its screen.
        home.findViewById(R.id.drawer_terms).performClick();
        assertEquals(com.galrirex.app.activities.Terms.class.getName(), ScreenSupport.nextScreen().getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLoginChooser() throws Exception {
        // Waits for the profile reply before logging out, so a late reply cannot refill the user
        // that the logout clears.
        logOutFromTheDrawer(openHomeWithItsProfile("9811100002"));
    }

    @Test
    public void aLogoutTheServerRefusesStillEndsThePrivateChatSession() throws Exception {
        Home home = openHomeWithItsProfile("9811100012");
        // The private chat helper becomes ready some time after Home opens, so the test waits for
        // it before ending the session.
        ScreenSupport.waitFor(com.galrirex.app.utils.AgoraPrivateChatHelper::isReady);
        assertTrue(com.galrirex.app.utils.AgoraPrivateChatHelper.isReady());
        // The session ended meanwhile (a logout on another device), so the server refuses this logout.
        ScreenSupport.postAs(Constants.getPrefs().getAuthToken(), "auth/logout", "{}");
        logOutFromTheDrawer(home);
        // Passing means the chat helper was torn down even though the server refused the logout.
        ScreenSupport.waitFor(() -> !com.galrirex.app.utils.AgoraPrivateChatHelper.isReady());
        assertTrue(!com.galrirex.app.utils.AgoraPrivateChatHelper.isReady());
    }

    /**
     * Opens Home once its own profile request has refreshed the drawer, as the user sees it before
     * logging out: a reply still on its way would reach Home after the logout cleared the stored user.
     */
    private static Home openHomeWithItsProfile(String phone) throws Exception {
        // A one-element array, because the anonymous receiver can only capture effectively final
        // locals.
        boolean[] drawerRefreshed = {false};
        // The receiver is registered before Home opens, so the broadcast sent while Home loads the
        // profile is not missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                drawerRefreshed[0] = true;
            }
        }, new IntentFilter(Constants.PROFILE_DATA_UPDATED));
        Home home = ScreenSupport.signInAndOpenHome(phone);
        // Waits.until yields a boolean, so the assertion can carry its own message.
        assertTrue("the drawer is refreshed from the profile reply", Waits.until(() -> drawerRefreshed[0]));
        return home;
    }

    /** The drawer's logout and its confirmation lead to LoginChooser with the stored user cleared. */
    private static void logOutFromTheDrawer(Home home) throws Exception {
        home.findViewById(R.id.drawer_logout).performClick();
        // Draining the looper shows the confirmation dialog that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation: the latest dialog with a confirm button (a reply to Home's own requests may show another one meanwhile).
        android.app.Dialog dialog = null;
        // Dialogs are walked in the order shown and the last match wins. Any other dialog is
        // skipped as long as it has no positiveBtn.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (shown.isShowing() && shown.findViewById(R.id.positiveBtn) != null) dialog = shown;
        assertNotNull(dialog);
        dialog.findViewById(R.id.positiveBtn).performClick();
        Intent next = ScreenSupport.nextScreen();
        assertNotNull(next);
        assertEquals(LoginChooser.class.getName(), next.getComponent().getClassName());
        assertTrue(!Constants.getPrefs().isLoggedIn());
    }

    @Test
    public void aBannerOpensItsUrlInTheWebView() throws Exception {
        Home home = ScreenSupport.signInAndOpenHome("9811100003");
        HomeFragment page = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HOME");
        ScreenSupport.waitFor(() -> !page.items.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0, which is where the
        // banner view holders are found.
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) page.viewPager.getChildAt(0);
        // The banner pager lays its first page out on a later frame.
        ScreenSupport.waitFor(() -> pages.findViewHolderForAdapterPosition(0) != null);
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = ScreenSupport.nextScreen();
        assertEquals(com.galrirex.app.activities.WebView.class.getName(), web.getComponent().getClassName());
        // The URL handed to the web screen ends with the signed-in user's uniqueId as a query
        // parameter. The expected suffix is therefore built from the stored user model.
        assertTrue(web.getStringExtra("PAGE_URL").endsWith("?uniqueUserId=" + Constants.getPrefs().getUserModel().getUniqueId()));
        com.galrirex.app.activities.WebView page2 = org.robolectric.Robolectric.buildActivity(com.galrirex.app.activities.WebView.class, web).setup().get();
        android.webkit.WebView view = page2.findViewById(R.id.webView);
        // The web screen must load exactly the URL it was given.
        assertEquals(web.getStringExtra("PAGE_URL"), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aPartyRoomSavedByAnotherUserIsListedInThePartyTab() throws Exception {
        ScreenSupport.register("9811100004", "secret7");
        // The host logs in over the backend directly, not through the app. This leaves the app's
        // stored session for the viewer who signs in below.
        LogRegResponseModel host = app.json.JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"9811100004\",\"password\":\"secret7\"}"));
        // The stub agent endpoint accepts the host's live permission by user id before the room is
        // saved.
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + host.getPayload().getUserModel().getId() + "}");
        ScreenSupport.postAs(host.getPayload().getAuthToken(), "saveRoom", "{\"roomType\":\"PARTY\",\"streamType\":\"AUDIO_STREAM\"}");

        Home home = ScreenSupport.signInAndOpenHome("9811100005");
        HomeFragment page = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HOME");
        // HomeFragment opens on its Party tab (showTab(1)).
        app.home.PartyRoomsFragment party = (app.home.PartyRoomsFragment) page.getChildFragmentManager().findFragmentByTag(home.getString(R.string.party_tab_tag));
        // The rooms load asynchronously. The wait matches on the publisher's user id, since the
        // test never learns a room id.
        ScreenSupport.waitFor(() -> party.rooms.stream().anyMatch(r -> r.getPublisher().getUserId() == host.getPayload().getUserModel().getId()));
        // Finds the index of the host's room, which is also its adapter position. -1 means no
        // match; with several matches the last one wins.
        int listed = -1;
        for (int i = 0; i < party.rooms.size(); i++)
            if (party.rooms.get(i).getPublisher().getUserId() == host.getPayload().getUserModel().getId()) listed = i;
        assertTrue(listed > -1);

        // A tap on it starts the join path: the ban check, then the room screen.
        shadowOf(Looper.getMainLooper()).idle();
        // The looper was drained just above, so the list has laid out view holders before the
        // lookup by position.
        party.roomList.findViewHolderForAdapterPosition(listed).itemView.performClick();
        assertEquals(com.galrirex.app.activities.LiveRoom.class.getName(), ScreenSupport.nextScreen().getComponent().getClassName());
    }

    @Test
    public void aDateRoomOpensItsPublishersProfileFromTheGlobalAndFollowTabs() throws Exception {
        ScreenSupport.register("9811100007", "secret7");
        LogRegResponseModel host = app.json.JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"9811100007\",\"password\":\"secret7\"}"));
        int hostId = host.getPayload().getUserModel().getId();
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + hostId + "}");
        ScreenSupport.postAs(host.getPayload().getAuthToken(), "saveRoom", "{\"roomType\":\"DATE\",\"streamType\":\"VIDEO_STREAM\"}");

        Home home = ScreenSupport.signInAndOpenHome("9811100008");
        // The viewer follows the host after Home opens, so the host's room can appear in the
        // Follow tab checked below.
        ScreenSupport.postAs(Constants.getPrefs().getAuthToken(), "followUser", "{\"userId\":\"" + hostId + "\"}");
        HomeFragment page = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HOME");
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        // Global (tab 0), then Follow (tab 3): a tap on the DATE room opens its publisher's profile.
        Object[][] lists = {{0, R.string.home_tab_global}, {3, R.string.follow}};
        for (Object[] list : lists) {
            tabs.getTabAt((Integer) list[0]).select();
            shadowOf(Looper.getMainLooper()).idle();
            androidx.fragment.app.Fragment shown = page.getChildFragmentManager().findFragmentByTag(home.getString((Integer) list[1]));
            // The Global tab is a GlobalRoomsFragment and the Follow tab a LiveRoomsFragment.
            // Their room list and grid fields have different names, so both are picked by type.
            java.util.List<com.galrirex.app.models.RoomModel> rooms = shown instanceof app.home.GlobalRoomsFragment
                    ? ((app.home.GlobalRoomsFragment) shown).rooms : ((app.home.LiveRoomsFragment) shown).rooms;
            androidx.recyclerview.widget.RecyclerView grid = shown instanceof app.home.GlobalRoomsFragment
                    ? ((app.home.GlobalRoomsFragment) shown).roomList : ((app.home.LiveRoomsFragment) shown).recyclerView;
            ScreenSupport.waitFor(() -> rooms.stream().anyMatch(r -> r.getPublisher().getUserId() == hostId));
            int listed = -1;
            for (int i = 0; i < rooms.size(); i++)
                if (rooms.get(i).getPublisher().getUserId() == hostId) listed = i;
            shadowOf(Looper.getMainLooper()).idle();
            grid.findViewHolderForAdapterPosition(listed).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping the DATE room opens the publisher's profile as a fragment in Home, under
            // OTHER_PROFILE_FRAG.
            app.profile.OtherProfileFragment profile = (app.profile.OtherProfileFragment) home.getSupportFragmentManager().findFragmentByTag("OTHER_PROFILE_FRAG");
            assertNotNull(profile);
            // The profile fills in after its request returns, so the test waits until the shown
            // uniqueId matches the host's.
            ScreenSupport.waitFor(() -> String.valueOf(host.getPayload().getUserModel().getUniqueId()).equals(String.valueOf(profile.binding.uniqueIdText.getText())));
            assertEquals(String.valueOf(host.getPayload().getUserModel().getUniqueId()), String.valueOf(profile.binding.uniqueIdText.getText()));
            // Back pops the profile fragment, so the next iteration finds the tabs and lists as
            // before.
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachBottomItemAndDrawerEntryOpensItsScreen() throws Exception {
        Home home = ScreenSupport.signInAndOpenHome("9811100006");
        // Each row gives the view to click, the fragment tag it must commit and the expected
        // class. nav_home comes last and returns Home to its default page before the drawer
        // checks.
        Object[][] pages = {{R.id.nav_global, "GLOBAL", app.feed.HomeTabsFragment.class},
                {R.id.nav_messages, "MESSAGES", app.privatechat.ConversationListFragment.class},
                {R.id.nav_my_profile, "MY_PROFILE_NEW", app.profile.MyProfileFragment.class},
                {R.id.nav_home, "HOME", HomeFragment.class}};
        for (Object[] page : pages) {
            home.findViewById((Integer) page[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The tag is the assertion message, which names the row that failed.
            assertTrue(String.valueOf(page[1]), ((Class<?>) page[2]).isInstance(home.getSupportFragmentManager().findFragmentByTag((String) page[1])));
        }
        // Go live without the permission offers to request it.
        home.findViewById(R.id.nav_go_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The dialog is dismissed so it is not left showing over the drawer clicks that follow.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // Drawer entries that open a fragment inside Home, checked by tag and class as the bottom
        // bar was.
        Object[][] fragments = {{R.id.drawer_request_go_live, "REQUEST_TO_GO_LIVE", app.leaderboard.AgentSearchFragment.class},
                {R.id.drawer_top_up, "TOP_UP_STORE", app.leaderboard.TopUpStoreFragment.class},
                {R.id.drawer_payments, "PAYMENTS", app.leaderboard.PaymentsFragment.class},
                {R.id.drawer_leaderboard, "LEADERBOARD", app.leaderboard.LeaderboardFragment.class},
                {R.id.drawer_fraud_list, "FRAUD_LIST", app.leaderboard.FraudListFragment.class}};
        for (Object[] page : fragments) {
            home.findViewById((Integer) page[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(String.valueOf(page[1]), ((Class<?>) page[2]).isInstance(home.getSupportFragmentManager().findFragmentByTag((String) page[1])));
        }
        // Drawer entries that start their own activity, checked through the next started Intent.
        Object[][] entries = {{R.id.drawer_policy, com.galrirex.app.activities.Policy.class},
                {R.id.drawer_about_us, com.galrirex.app.activities.AboutUs.class},
                {R.id.drawer_contact_us, com.galrirex.app.activities.ContactUs.class},
                {R.id.drawer_feedback, com.galrirex.app.activities.Feedback.class}};
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), ScreenSupport.nextScreen().getComponent().getClassName());
        }
    }
}
