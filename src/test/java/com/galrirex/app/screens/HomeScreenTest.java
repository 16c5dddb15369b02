package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    private static Home signInAndOpenHome(String phone) throws Exception {
        String account = "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Ravi\",\"email\":\"r@b.in\",\"password\":\"secret7\"}";
        Backend.post("auth/register", account);
        JSONObject payload = new JSONObject(Backend.post("auth/login", account)).getJSONObject("payload");
        Constants.getPrefs().setAuthToken(payload.getString("authToken"));
        Constants.getPrefs().setLoggedIn(true);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void homeShowsDrawerBottomBarTabsAndRooms() throws Exception {
        Home home = signInAndOpenHome("9811100001");
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Global", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(5, ((RadioGroup) home.findViewById(R.id.home_bottom_nav)).getChildCount());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HOME") instanceof HomeFragment);

        home.findViewById(R.id.home_menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // DrawerLayout.isDrawerOpen, called by reflection (customview, its supertype, is no test dependency).
        Object drawer = home.findViewById(R.id.home_drawer_layout);
        assertEquals(Boolean.TRUE, drawer.getClass().getMethod("isDrawerOpen", android.view.View.class).invoke(drawer, home.drawerContent));
    }

    @Test
    public void logoutFromTheDrawerReturnsToLoginChooser() throws Exception {
        Home home = signInAndOpenHome("9811100002");
        home.findViewById(R.id.drawer_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.positiveBtn).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginChooser.class.getName(), next.getComponent().getClassName());
        assertTrue(!Constants.getPrefs().isLoggedIn());
    }
}
