package com.galrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.OpenRoomFromSharedLinkHandler;
import com.galrirex.app.activities.Splash;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.applicationClass.ApplicationClass;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.testing.AppProcess;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.json.JsonParser;

/** The app starts from its manifest: Splash, then LoginChooser for a new user and Home for a signed-in one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startBackend() {
        StartSupport.startBackend();
    }

    @Test
    public void freshInstallReachesLoginChooser() {
        // With nothing stored in prefs, Splash must lead to LoginChooser.
        assertEquals(LoginChooser.class, launchAndFollow().getClass());
    }

    @Test
    public void signedInUserReachesHome() throws Exception {
        String account = "{\"isdCode\":\"+91\",\"phone\":\"9800000001\",\"name\":\"Asha\",\"email\":\"a@b.in\",\"password\":\"secret7\"}";
        // The account is registered first, so logging in with the same phone and password
        // succeeds; the login reply is parsed for its token and user.
        Backend.post("auth/register", account);
        // What the app's login stores (SocialLoginHomeResponseHandler): token, user, logged in.
        LogRegResponseModel login = JsonParser.fromJson(LogRegResponseModel.class, Backend.post("auth/login", account));
        Constants.getPrefs().setAuthToken(login.getPayload().getAuthToken());
        Constants.getPrefs().setUserModel(login.getPayload().getUserModel());
        Constants.getPrefs().setLoggedIn(true);

        // With a token, a user and the logged-in flag stored, Splash must route to Home.
        assertEquals(Home.class, launchAndFollow().getClass());
    }

    @Test
    public void sharedRoomLinkReachesHomeWithTheRoom() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the flag is set here; no token or user is stored.
        Constants.getPrefs().setLoggedIn(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://streamroom.example/roomId/42")).addCategory(Intent.CATEGORY_BROWSABLE);

        // Resolving with flags 0 checks that the manifest's intent filter sends this link to the
        // handler activity.
        assertEquals(OpenRoomFromSharedLinkHandler.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        StartApp.open(link);
        Intent next = StartApp.waitForNextActivity(app);
        // The handler must start Home by explicit component, passing the link's data along.
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // The last path segment of ".../roomId/42" is "42".
        assertEquals("42", next.getData().getLastPathSegment());
    }

    /** Opens the launcher activity the manifest names and the screen it leads to. */
    private static Activity launchAndFollow() {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms that Robolectric created the Application class the manifest names.
        assertTrue(app instanceof ApplicationClass);
        AppProcess.startProviders();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class, StartApp.open(launch).getClass());
        Intent next = StartApp.waitForNextActivity(app);
        Activity screen = StartApp.open(next);
        // This fails when the reached activity finished itself during setup instead of staying
        // open.
        assertTrue(!screen.isFinishing());
        return screen;
    }
}
