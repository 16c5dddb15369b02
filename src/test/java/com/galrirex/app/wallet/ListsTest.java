/*
 * Tests the leaderboards, the fraud list and the offline-agents list against the shared test
 * backend. Helpers register extra users directly on the backend, send gifts through VolleyHelper
 * as the signed-in user, and walk the nested fragments down to the weekly popularity page. The
 * backend keeps its data between tests, so most checks compare relative ranks or minimum sizes;
 * one test resets the backend first. The offline-agents test also registers a fake installed chat
 * app, so that its tap resolves to an activity.
 */
package com.galrirex.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.OfflineAgents;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.json.JsonParser;
import app.leaderboard.FraudAgentsFragment;
import app.leaderboard.FraudListFragment;
import app.leaderboard.LeaderboardByTypeFragment;
import app.leaderboard.LeaderboardFragment;
import app.leaderboard.LeaderboardFragment2;
import app.leaderboard.LeaderboardFragment3;
import app.leaderboard.ProfileFragment;

/** Leaderboards (K61), the fraud list (K62) and the offline agents (J58). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @BeforeClass
    public static void startBackend() {
        // Started once for the class; the data it holds carries over from one test to the next.
        Backend.start();
    }

    /** Registers a user on the stand-in and returns its user id. */
    private static int otherUser(String phone) throws Exception {
        // The display name is "Star " followed by the phone number, which is how the ranking test
        // finds these users.
        Backend.post("auth/register", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Star " + phone
                + "\",\"email\":\"" + phone + "@mail.in\",\"password\":\"secret7\"}");
        // The login reply is parsed only to get the new user's id.
        String reply = Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"password\":\"secret7\"}");
        return JsonParser.fromJson(LogRegResponseModel.class, reply).getPayload().getUserModel().getId();
    }

    /** The signed-in user sends a gift through the app's request code (as the room's gift sheet does). */
    private static void sendGift(Home home, int receiverId, int count) {
        // Filled with the reply on success or with the error text on failure, so the assert below
        // prints whichever came back.
        String[] reply = new String[1];
        // receiverId is a JSON array holding the one receiver; count is how many of gift 1 are
        // sent.
        VolleyHelper.builder(home).setMethod(Request.Method.POST)
                .setDataString("{\"giftId\":1,\"receiverId\":[" + receiverId + "],\"count\":" + count + "}").setUrl(APIs.getSendGiftUrl())
                .setResponseHelper(new VolleyHelper.OnResponseHelper() {
                    @Override
                    public void onSuccess(String response) {
                        reply[0] = response;
                    }

                    @Override
                    public void onFailure(String error) {
                        reply[0] = error;
                    }
                }).execute();
        WalletSupport.waitFor(() -> reply[0] != null);
        assertTrue(reply[0], reply[0].contains("Gift sent"));
    }

    /** Opens the leaderboards (MyProfile's leaderboard row): the Popularity board's weekly page. */
    private static LeaderboardFragment2 openWeeklyBoard(Home home) {
        // The board is added as a fragment tagged LEADERBOARD. Its first child is the Popularity
        // board, whose own child is the weekly page, and each level is attached later, so each
        // lookup below waits for it first.
        home.loadFragment(new LeaderboardFragment3(), "LEADERBOARD");
        LeaderboardFragment3 board = (LeaderboardFragment3) WalletSupport.shown(home, "LEADERBOARD");
        WalletSupport.waitFor(() -> board.getChildFragmentManager().findFragmentById(R.id.home_frameLayout) != null);
        LeaderboardByTypeFragment byType = (LeaderboardByTypeFragment) board.getChildFragmentManager().findFragmentById(R.id.home_frameLayout);
        // The argument confirms that Popularity is the board shown first.
        assertEquals("Popularity", byType.getArguments().getString("type"));
        WalletSupport.waitFor(() -> byType.getChildFragmentManager().findFragmentById(R.id.home_frameLayout) != null);
        return (LeaderboardFragment2) byType.getChildFragmentManager().findFragmentById(R.id.home_frameLayout);
    }

    @Test
    public void popularityBoardRanksUsersByTheGiftsTheyReceived() throws Exception {
        // Both receivers are registered before the sender signs in, so the sender stays the
        // signed-in user.
        int big = otherUser("9866600011");
        int small = otherUser("9866600012");
        Home home = WalletSupport.signInAndOpenHome("9866600010");
        // Tops the sender up so that both gifts can be paid for.
        WalletSupport.recharge(10_000_000);
        // 5000 and 4000 of the same gift give the two receivers coins in a 5:4 ratio, which is
        // checked below.
        sendGift(home, big, 5000);
        sendGift(home, small, 4000);

        LeaderboardFragment2 weekly = openWeeklyBoard(home);
        // Waits for at least three rows and a filled first-place name before reading the ranks.
        WalletSupport.waitFor(() -> weekly.items.size() >= 3 && weekly.rank1Name.getText().length() > 0);
        // Ranked by the coins of the gifts received (other tests' users may rank above them).
        int bigRank = -1, smallRank = -1;
        // Finds each receiver's index by display name; the index stays -1 if the name is absent.
        for (int i = 0; i < weekly.items.size(); i++) {
            String name = weekly.items.get(i).getDisplayName();
            if (name.equals("Star 9866600011")) bigRank = i;
            if (name.equals("Star 9866600012")) smallRank = i;
        }
        // The bigger receiver must be present and ranked above the smaller one; a missing smaller
        // receiver fails too, since -1 is never greater.
        assertTrue(bigRank >= 0 && bigRank < smallRank);
        // Checks the 5:4 ratio without division: for example, 4000 and 5000 coins give 5*4000 =
        // 4*5000 = 20000.
        assertEquals(5 * weekly.items.get(smallRank).getCoins(), 4 * weekly.items.get(bigRank).getCoins());
        // The first-place name is item 0, and the adapter shows every item.
        assertEquals(weekly.items.get(0).getDisplayName(), weekly.rank1Name.getText().toString());
        assertEquals(weekly.items.size(), weekly.recyclerView.getAdapter().getItemCount());
        // A tap on the first place opens that user's profile.
        weekly.rank1Avatar.performClick();
        Intent profile = WalletSupport.nextStarted(com.galrirex.app.activities.OtherProfileActivity.class.getName());
        assertNotNull(profile);
        // The profile screen receives a serialized UserModel under "model", and its id must match
        // the first item's user id.
        assertEquals(weekly.items.get(0).getUserId(), ((com.galrirex.app.models.UserModel) profile.getSerializableExtra("model")).getId());
    }

    @Test
    public void aBoardOfFewerThanThreeUsersShowsTheUsersOwnRow() throws Exception {
        // Empties the backend first, so the signed-in user is the board's only entry.
        Backend.reset();
        Home home = WalletSupport.signInAndOpenHome("9866600014");
        LeaderboardFragment2 weekly = openWeeklyBoard(home);
        // With fewer than three entries, the user's own row is filled, so the wait is on its name
        // text.
        WalletSupport.waitFor(() -> weekly.myNameText.getText().length() > 0);
        assertEquals(1, weekly.items.size());
        assertEquals(Constants.getPrefs().getUserModel().getDisplayName(), weekly.myNameText.getText().toString());
    }

    @Test
    public void toolbarTrophyOpensTheAgencyBoard() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9866600013");
        // The toolbar trophy opens a LeaderboardFragment under the same LEADERBOARD tag; the items
        // checked here are the agency entries.
        home.findViewById(R.id.home_leaderboard_icon).performClick();
        LeaderboardFragment agencies = (LeaderboardFragment) WalletSupport.shown(home, "LEADERBOARD");
        // Only a minimum of two agencies is required, not an exact count.
        WalletSupport.waitFor(() -> agencies.items.size() >= 2);
        assertTrue(agencies.items.size() >= 2);
    }

    @Test
    public void fraudListShowsTheFlaggedAccounts() throws Exception {
        // Flags an account on the backend first, so the fraud list has at least one row.
        Backend.post("stub/flagFraud", "{\"name\":\"Fake Agent\",\"uniqueId\":777001,\"username\":\"fake.agent\",\"isdCode\":\"+91\",\"phone\":\"9000000777\",\"country\":\"India\"}");
        Home home = WalletSupport.signInAndOpenHome("9866600020");
        home.findViewById(R.id.drawer_fraud_list).performClick();
        FraudListFragment fraud = (FraudListFragment) WalletSupport.shown(home, "FRAUD_LIST");
        // Waits until rows are laid out; with rows present, the empty view must be hidden.
        WalletSupport.waitFor(() -> fraud.recyclerView.getChildCount() > 0);
        assertTrue(fraud.recyclerView.getChildCount() > 0);
        assertEquals(View.GONE, fraud.emptyView.getVisibility());
    }

    @Test
    public void offlineAgentsOpenAWhatsAppChat() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9866600030");
        // Reuses the wallet-opening helper from TopUpStoreTest; the wallet's splash___3 item opens
        // the agents list.
        ProfileFragment wallet = TopUpStoreTest.openWallet(home);
        wallet.rootView.findViewById(R.id.splash___3).performClick();
        FraudAgentsFragment agents = (FraudAgentsFragment) WalletSupport.shown(home, Constants.OFFLINE_AGENTS);
        RecyclerView list = agents.rootView.findViewById(R.id.recyclerView);
        // Waits for the first agent row to be laid out before its chat icon is tapped.
        WalletSupport.waitFor(() -> list.getChildCount() > 0);

        // Without WhatsApp the app says so.
        list.getChildAt(0).findViewById(R.id.imageView11).performClick();
        // Before any package is faked, the tap gives this toast.
        assertEquals("Whatsapp is not installed on your phone.", WalletSupport.lastToast());

        // WhatsApp is installed on this device.
        PackageInfo whatsapp = new PackageInfo();
        // Two fakes are added: the package as installed, and an activity that answers the exact
        // view intent for the agent's chat link.
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.whatsapp";
        chat.activityInfo.name = "com.whatsapp.Conversation";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+919000000001")), chat);

        // The flag starts as true, so reading false below proves that the broadcast arrived and
        // asked to keep the room open.
        boolean[] endLiveRoom = {true};
        // Listens for the local recharge broadcast; if the extra is missing, it reads as true.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(home).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                endLiveRoom[0] = intent.getBooleanExtra("shouldEndLiveRoom", true);
            }
        }, new android.content.IntentFilter("ACTION_TRYING_TO_RECHARGE"));
        list.getChildAt(0).findViewById(R.id.imageView11).performClick();
        // Takes the view intent started by the second tap.
        Intent open = WalletSupport.nextStarted(Intent.ACTION_VIEW);
        // A live room behind it stays open while the user recharges.
        WalletSupport.idle();
        // The idle above delivered the local broadcast before this check.
        assertEquals(false, endLiveRoom[0]);
        assertNotNull(open);
        // The started intent carries the agent's chat link, including the plus sign of the number.
        assertEquals("https://api.whatsapp.com/send?phone=+919000000001", open.getDataString());

        // The game's recharge opens the same list in its own screen.
        OfflineAgents screen = Robolectric.buildActivity(OfflineAgents.class).setup().get();
        // The screen adds the agents fragment under the tag "Offline Agents" some time after
        // setup, hence the wait.
        WalletSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Offline Agents") != null);
        FraudAgentsFragment inScreen = (FraudAgentsFragment) screen.getSupportFragmentManager().findFragmentByTag("Offline Agents");
        // This list must also load at least two agents.
        WalletSupport.waitFor(() -> inScreen.agentList.size() >= 2);
        assertTrue(inScreen.agentList.size() >= 2);
    }
}
