package com.galrirex.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RuntimeEnvironment;

import app.home.HomeFragment;
import app.json.JsonParser;
import app.home.LiveRoomsFragment;

/** Home's and HomeFragment's MessageReceivers keep the room tabs and the rooms page in step. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabReceiverTest {
    @BeforeClass
    public static void startBackend() {
        // Started before any test, so the register and login calls below have a server to answer
        // them.
        Backend.start();
    }

    @Test
    public void pageChangeSelectsTheTabAndTheTabShowsItsRoomsPage() throws Exception {
        String account = "{\"isdCode\":\"+91\",\"phone\":\"9811100031\",\"name\":\"Asha\",\"email\":\"a@b.in\",\"password\":\"secret7\"}";
        // The registration reply is not read; it exists so that the login below succeeds with the
        // same phone and password.
        Backend.post("auth/register", account);
        // Stores the login reply as PhoneLoginResponseHandler does.
        LogRegResponseModel reply = JsonParser.fromJson(LogRegResponseModel.class, Backend.post("auth/login", account));
        // Token, user model and logged-in flag are all written before Home is built, as the login
        // flow would leave them.
        Constants.getPrefs().setAuthToken(reply.getPayload().getAuthToken());
        Constants.getPrefs().setUserModel(reply.getPayload().getUserModel());
        Constants.getPrefs().setLoggedIn(true);
        // Firebase's own values come from google-services.json, absent here: placeholders.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("galrirex-test").setApiKey("test-key").build());
        }
        // Firebase's own values come from google-services.json, absent here: placeholders.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("galrirex-test").setApiKey("test-key").build());
        }
        // setup drives Home through create, start and resume, so its receivers are registered
        // before the broadcast.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // LocalBroadcastManager only queues delivery on the main looper; the idle on the next line
        // is what runs the receivers. The action and the pos extra are what they read.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("ACTION_HOME_VP_PAGE_CHANGED").putExtra("pos", 3));
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        assertEquals(3, tabs.getSelectedTabPosition());
        // Found by the tag HOME; the cast and the child lookup below depend on HomeFragment having
        // been added under that tag.
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HOME");
        Fragment page = homeFragment.getChildFragmentManager().findFragmentById(2131362396);
        // The page is the failure message, so a failing run shows which fragment, or null, sat in
        // the container.
        assertTrue(String.valueOf(page), page instanceof LiveRoomsFragment);
    }
}
