/*
 * Checks that a room saved by a followed user is listed in the INDIVIDUAL tab of the screen
 * showing live rooms of followed users. A host logs in over the backend directly, gets live
 * permission and saves an INDIVIDUAL video room. A second user signs in through the app and
 * follows the host. The screen is then built and its tab fragments are searched for the host's
 * room.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrirex.app.activities.LiveRoomsOfFollowings;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.json.JsonParser;
import app.leaderboard.LiveRoomsOfFollowingsFragment;

/** Live rooms of followed users (job B13): a followed user's live room is listed in its tab. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsOfFollowingsTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void aFollowedUsersLiveRoomIsListed() throws Exception {
        ScreenSupport.register("9811200001", "secret7");
        LogRegResponseModel host = JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"9811200001\",\"password\":\"secret7\"}"));
        int hostId = host.getPayload().getUserModel().getId();
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + hostId + "}");
        ScreenSupport.postAs(host.getPayload().getAuthToken(), "saveRoom", "{\"roomType\":\"INDIVIDUAL\",\"streamType\":\"VIDEO_STREAM\"}");

        // The viewer signs in through the app, so its token in the prefs is the one used to follow
        // the host.
        ScreenSupport.signIn("9811200002");
        ScreenSupport.postAs(Constants.getPrefs().getAuthToken(), "followUser", "{\"userId\":\"" + hostId + "\"}");

        LiveRoomsOfFollowings screen = Robolectric.buildActivity(LiveRoomsOfFollowings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LiveRoomsOfFollowingsFragment individual = null;
        // The screen holds one LiveRoomsOfFollowingsFragment per room type, told apart by the
        // roomType argument. If none has INDIVIDUAL, tab stays null and the wait below never
        // succeeds.
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof LiveRoomsOfFollowingsFragment && "INDIVIDUAL".equals(f.getArguments().getString("roomType")))
                individual = (LiveRoomsOfFollowingsFragment) f;
        // Copied into an effectively final local so the lambda can capture it.
        LiveRoomsOfFollowingsFragment tab = individual;
        ScreenSupport.waitFor(() -> tab != null && tab.rooms.stream().anyMatch(r -> r.getPublisher().getUserId() == hostId));
        boolean listed = false;
        // |= keeps the flag true once any room belongs to the host.
        for (RoomModel room : tab.rooms) listed |= room.getPublisher().getUserId() == hostId;
        assertTrue(listed);
    }
}
