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
        Home home = ScreenSupport.signInAndOpenHome("9811100001");
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Global", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Follow", String.valueOf(tabs.getTabAt(3).getText()));
        assertEquals(5, ((RadioGroup) home.findViewById(R.id.home_bottom_nav)).getChildCount());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HOME") instanceof HomeFragment);

        // A drawer entry opens its screen.
        home.findViewById(R.id.drawer_terms).performClick();
        assertEquals(com.galrirex.app.activities.Terms.class.getName(), ScreenSupport.nextScreen().getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLoginChooser() throws Exception {
        Home home = ScreenSupport.signInAndOpenHome("9811100002");
        home.findViewById(R.id.drawer_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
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
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) page.viewPager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = ScreenSupport.nextScreen();
        assertEquals(com.galrirex.app.activities.WebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("PAGE_URL").endsWith("?uniqueUserId=" + Constants.getPrefs().getUserModel().getUniqueId()));
    }
}
