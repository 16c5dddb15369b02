package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.OpenRoomFromSharedLinkHandler;
import com.galrirex.app.activities.Splash;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shared room link (job M70) is routed as the manifest's link filter delivers it: to Home when signed in, to Splash when not. */
@RunWith(RobolectricTestRunner.class)
public class SharedRoomLinkTest {
    @org.junit.BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    private static final Uri LINK = Uri.parse("https://streamroom.example/roomId/42");

    private static Intent open(boolean loggedIn) {
        Constants.getPrefs().setLoggedIn(loggedIn);
        Intent link = new Intent(Intent.ACTION_VIEW, LINK);
        // The manifest routes the link to the handler.
        assertEquals(OpenRoomFromSharedLinkHandler.class.getName(),
                link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        OpenRoomFromSharedLinkHandler handler = Robolectric.buildActivity(OpenRoomFromSharedLinkHandler.class, link).setup().get();
        assertTrue(handler.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signedInGoesToHomeWithTheLink() {
        Intent next = open(true);
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getData().getLastPathSegment());
    }

    @Test
    public void signedOutGoesToSplash() {
        Intent next = open(false);
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnknownRoomShowsTheServersMessage() throws Exception {
        ScreenSupport.signIn("9845600001");
        ScreenSupport.openHome(open(true));
        ScreenSupport.waitFor(() -> ScreenSupport.shownToastTexts().contains("Room not found"));
        assertTrue(ScreenSupport.shownToastTexts().toString(), ScreenSupport.shownToastTexts().contains("Room not found"));
    }
}
