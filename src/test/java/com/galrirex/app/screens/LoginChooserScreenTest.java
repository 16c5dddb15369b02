package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.galrirex.app.R;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.activities.auth.LoginChooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LoginChooser, the screen a new user starts on (jobs A2, A3): the phone button opens Login, the Google button reaches Google's sign-in intent. */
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
}
