/*
 * Runs the agent search screen inside Home against Backend. A search for an unknown account id
 * must only raise a toast, and a search for a known one must fill the details card. Pressing its
 * action button must then set the stored user's go-live permission status to requested. Each step
 * waits on a visible effect before the next click, because the search and the request replies
 * arrive asynchronously.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galrirex.app.activities.Home;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.leaderboard.AgentSearchFragment;

/**
 * Asking an agent for live permission (job C14): on the agent search screen the user finds an
 * agent by account ID (an ID no agent has gets "No Account found") and sends the request; the user's
 * status becomes "awaiting approval" (2).
 */
@RunWith(RobolectricTestRunner.class)
public class AgentPermissionTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void userFindsAgentAndRequestsToGoLive() throws Exception {
        RoomSupport.register("9877710041");
        Home home = RoomSupport.signInAndOpenHome("9877710041");
        AgentSearchFragment search = new AgentSearchFragment();
        home.openFragment(search, "REQUEST_TO_GO_LIVE");
        // The fragment's views exist only after the transaction runs, so the test waits for
        // searchButton before typing.
        RoomSupport.waitFor(() -> search.searchButton != null);

        // An ID no agent has: the app's own message, no agent shown.
        search.searchInput.setText("599999");
        search.searchButton.performClick();
        RoomSupport.waitFor(() -> RoomSupport.shownToastTexts().contains("No Account found for this Account ID!"));
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("No Account found for this Account ID!"));
        // After the failed search the details card must not be visible.
        assertTrue(search.detailsCard.getVisibility() != View.VISIBLE);

        // This second ID must be answered with an agent.
        search.searchInput.setText("500001");
        search.searchButton.performClick();
        RoomSupport.waitFor(() -> search.detailsCard.getVisibility() == View.VISIBLE);
        // The fetched agent must carry a positive admin id, which the request below sends for.
        assertTrue(search.agentDetails.getAdminId() > 0);

        search.actionButton.performClick();
        // The status is read from the prefs' stored user, which the app updates once the request
        // succeeds.
        RoomSupport.waitFor(() -> Constants.getPrefs().getUserModel().getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_REQUESTED));
        assertEquals(Constants.GO_LIVE_PERMISSION_REQUESTED, Constants.getPrefs().getUserModel().getGoLivePermissionStatus());
    }
}
