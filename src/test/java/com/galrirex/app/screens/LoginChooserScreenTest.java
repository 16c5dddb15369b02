package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrirex.app.R;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.testing.AppProcess;
import com.galrirex.app.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * LoginChooser, the screen a new user starts on (jobs A2, A3, A4): the phone button opens Login, the Google button
 * reaches Google's sign-in intent, the Facebook button the Facebook SDK's login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChooserScreenTest {
    @Test
    public void phoneAndGoogleButtons() throws Exception {
        LoginChooser chooser = Robolectric.buildActivity(LoginChooser.class).setup().get();
        chooser.findViewById(R.id.phoneNumberLogin).performClick();
        Intent phone = ScreenSupport.nextScreen();
        assertEquals(Login.class.getName(), phone.getComponent().getClassName());

        chooser.findViewById(R.id.facebook).performClick();
        Intent google = ScreenSupport.nextScreen();
        assertNotNull(google);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.getComponent().getClassName());
    }

    @Test
    public void facebookButtonStartsFacebookLoginAndACancelShowsTheFailure() throws Exception {
        // The process's start: the Facebook SDK starts through its init provider, as on a device.
        AppProcess.startProviders();
        LoginChooser chooser = Robolectric.buildActivity(LoginChooser.class).setup().get();
        chooser.findViewById(R.id.guestLogin).performClick();
        Intent facebook = ScreenSupport.nextScreen();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        // The user backs out of Facebook's screen: LoginChooser gets a cancelled result.
        shadowOf(chooser).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertEquals("Facebook login cancelled", ScreenSupport.latestToastText());
        assertFalse(Constants.getPrefs().isLoggedIn());
        assertFalse(chooser.isFinishing());
    }
}
