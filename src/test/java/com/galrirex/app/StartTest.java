package com.galrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.Splash;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.applicationClass.ApplicationClass;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest: Splash, then LoginChooser for a new user and Home for a signed-in one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startBackend() {
        StartSupport.startBackend();
    }

    @Test
    public void freshInstallReachesLoginChooser() {
        assertEquals(LoginChooser.class, launchAndFollow().getClass());
    }

    @Test
    public void signedInUserReachesHome() throws Exception {
        String account = "{\"isdCode\":\"+91\",\"phone\":\"9800000001\",\"name\":\"Asha\",\"email\":\"a@b.in\",\"password\":\"secret7\"}";
        Backend.post("auth/register", account);
        String token = new JSONObject(Backend.post("auth/login", account)).getJSONObject("payload").getString("authToken");
        Constants.getPrefs().setAuthToken(token);
        Constants.getPrefs().setLoggedIn(true);

        assertEquals(Home.class, launchAndFollow().getClass());
    }

    /** Opens the launcher activity the manifest names and the screen it leads to. */
    private static Activity launchAndFollow() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ApplicationClass);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class, StartApp.open(launch).getClass());
        Intent next = StartApp.waitForNextActivity(app);
        Activity screen = StartApp.open(next);
        assertTrue(!screen.isFinishing());
        return screen;
    }
}
