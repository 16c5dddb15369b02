/*
 * Checks how a view intent for a shared room link is routed. open() sets the logged-in flag and
 * asserts that the manifest resolves the link to OpenRoomFromSharedLinkHandler. It then builds the
 * handler, requires it to finish at once, and returns the activity it started. Signed in, the next
 * screen is Home carrying the link. Signed out, the path runs through Splash and LoginChooser, and
 * after phone sign-in reaches Home, which opens LiveRoom for a room that exists. Further tests
 * cover a non-numeric room segment and a room number the backend reports as not found.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.OpenRoomFromSharedLinkHandler;
import com.galrirex.app.activities.Splash;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shared room link (job M70) is routed as the manifest's link filter delivers it: to Home when signed in, to Splash and LoginChooser when not, and after sign-in to the room. */
@RunWith(RobolectricTestRunner.class)
public class SharedRoomLinkTest {
    @org.junit.BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Room 42 is the link the unknown-room test uses; there the backend answers "Room not found".
     */
    private static final Uri LINK = Uri.parse("https://streamroom.example/roomId/42");

    private static Intent open(boolean loggedIn) {
        return open(loggedIn, LINK);
    }

    private static Intent open(boolean loggedIn, Uri uri) {
        // Only the flag is set; which screen the handler starts depends on it.
        Constants.getPrefs().setLoggedIn(loggedIn);
        Intent link = new Intent(Intent.ACTION_VIEW, uri);
        // The manifest routes the link to the handler.
        assertEquals(OpenRoomFromSharedLinkHandler.class.getName(),
                link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        // setup() completes even though the handler finishes during creation.
        OpenRoomFromSharedLinkHandler handler = Robolectric.buildActivity(OpenRoomFromSharedLinkHandler.class, link).setup().get();
        assertTrue(handler.isFinishing());
        // The handler's target, taken from the application's list of started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signedInGoesToHomeWithTheLink() {
        Intent next = open(true);
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // The link reaches Home unchanged: its last segment is still "42".
        assertEquals("42", next.getData().getLastPathSegment());
    }

    @Test
    public void signedOutGoesToSplashThenLoginChooserAndAfterSignInToTheRoom() throws Exception {
        // A host's live room, the one the link names.
        ScreenSupport.register("9845600002", "secret7");
        com.galrirex.app.models.ResponseModels.LogRegResponseModel host = app.json.JsonParser.fromJson(com.galrirex.app.models.ResponseModels.LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"9845600002\",\"password\":\"secret7\"}"));
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + host.getPayload().getUserModel().getId() + "}");
        // The room id comes from payload.roomId in the saveRoom reply, so the link names a room
        // that exists.
        int roomId = new com.google.gson.Gson().fromJson(ScreenSupport.postAs(host.getPayload().getAuthToken(), "saveRoom",
                "{\"roomType\":\"INDIVIDUAL\",\"streamType\":\"VIDEO_STREAM\"}"), com.google.gson.JsonObject.class)
                .getAsJsonObject("payload").get("roomId").getAsInt();

        Intent splash = open(false, Uri.parse("https://streamroom.example/roomId/" + roomId));
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        // Splash, with the link, goes on as without it: LoginChooser for a signed-out user.
        Robolectric.buildActivity(Splash.class, splash).setup();
        Intent chooser = ScreenSupport.nextScreen();
        assertEquals(LoginChooser.class.getName(), chooser.getComponent().getClassName());

        // Signing in through the chooser's phone login leads to Home with the link, which opens the room.
        LoginChooser screen = Robolectric.buildActivity(LoginChooser.class, chooser).setup().get();
        screen.findViewById(com.galrirex.app.R.id.phoneNumberLogin).performClick();
        // Taking the Login intent here leaves Home as the next started activity.
        Intent login = ScreenSupport.nextScreen();
        ScreenSupport.signIn("9845600003");
        // The session is stored directly, then RESULT_OK is delivered to the chooser as if Login
        // had succeeded.
        shadowOf(screen).receiveResult(login, android.app.Activity.RESULT_OK, null);
        Intent home = ScreenSupport.nextScreen();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // Home is opened with the intent the chooser started, so the link is still attached and
        // leads to LiveRoom.
        ScreenSupport.openHome(home);
        Intent room = ScreenSupport.nextScreen();
        assertEquals(com.galrirex.app.activities.LiveRoom.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void aLinkWithoutARoomNumberLeavesHomeOpen() throws Exception {
        ScreenSupport.signIn("9845600004");
        // "abc" is not a room number, so no room is opened and Home stays open.
        Home home = ScreenSupport.openHome(open(true, Uri.parse("https://streamroom.example/roomId/abc")));
        assertTrue(!home.isFinishing());
    }

    @Test
    public void anUnknownRoomShowsTheServersMessage() throws Exception {
        ScreenSupport.signIn("9845600001");
        ScreenSupport.openHome(open(true));
        // All toasts are searched because the latest one may be another screen's reply.
        ScreenSupport.waitFor(() -> ScreenSupport.shownToastTexts().contains("Room not found"));
        // The list of all toast texts is the failure message.
        assertTrue(ScreenSupport.shownToastTexts().toString(), ScreenSupport.shownToastTexts().contains("Room not found"));
    }
}
