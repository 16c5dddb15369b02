/*
 * Tests the phone-and-password login screen against the test backend. A registered user with the
 * right password finishes it with RESULT_OK and a stored PHONE session. A wrong password keeps it
 * open and shows a toast. An empty phone is refused on the screen with an error on the phone
 * field.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.galrirex.app.R;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in with phone and password (job A2) through the Login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void rightPasswordStoresTheSessionAndReturnsOk() throws Exception {
        ScreenSupport.register("9822200001", "secret7");
        Login login = ScreenSupport.logIn("9822200001", "secret7");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
        assertTrue(Constants.getPrefs().isLoggedIn());
        assertEquals("PHONE", Constants.getPrefs().getLoginProvider());
        assertEquals("9822200001", Constants.getPrefs().getUserModel().getPhoneNumber());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        ScreenSupport.register("9822200002", "secret7");
        Login login = ScreenSupport.logIn("9822200002", "wrong99");
        assertFalse(login.isFinishing());
        assertFalse(Constants.getPrefs().isLoggedIn());
        // The test only checks that some text is shown, so the server's wording may change without
        // breaking it.
        assertTrue(ScreenSupport.latestToastText().length() > 0);
    }

    @Test
    public void emptyPhoneIsRefusedByTheScreen() {
        // No user is registered here: the screen itself has to refuse the empty phone.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("secret7");
        login.findViewById(R.id.signinButton).performClick();
        // getError returns a CharSequence, so both sides are compared as strings.
        assertEquals(login.getString(R.string.phone_required), String.valueOf(((TextInputLayout) login.findViewById(R.id.phoneTextInputLayout)).getError()));
        assertFalse(login.isFinishing());
    }
}
