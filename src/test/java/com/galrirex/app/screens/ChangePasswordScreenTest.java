/*
 * Opens Home, loads an InputFormFragment under the "CHANGE_PASSWORD" tag, and fills its three
 * inputs with the old password and then the new one twice. A mismatched pair must set the error on
 * thirdLayout, and a matched submit must let the account log in with the new password.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrirex.app.activities.Home;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.leaderboard.InputFormFragment;

/** Changing the password (job A8) in the three-field form: a mismatch is refused there, a good change then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void theChangedPasswordLogsIn() throws Exception {
        Home home = ScreenSupport.signInAndOpenHome("9812300001");
        InputFormFragment form = new InputFormFragment();
        home.loadFragment(form, "CHANGE_PASSWORD");
        // Idling the main looper lets the fragment transaction run, so the form's views exist
        // before they are filled.
        shadowOf(Looper.getMainLooper()).idle();

        form.firstInput.setText("secret7");
        form.secondInput.setText("brandnew1");
        form.thirdInput.setText("brandnew2");
        form.submitButton.performClick();
        // brandnew1 and brandnew2 differ, so the error is read from thirdLayout; String.valueOf
        // turns a null error into "null", which would fail the comparison.
        assertEquals(home.getString(com.galrirex.app.R.string.passwords_do_not_match), String.valueOf(form.thirdLayout.getError()));

        form.thirdInput.setText("brandnew1");
        form.submitButton.performClick();
        // ResetFormResponse clears the fields once the server accepted the change.
        ScreenSupport.waitFor(() -> form.firstInput.getText().length() == 0);

        // The stored session is marked logged out before logIn is tried with brandnew1;
        // isFinishing being true is taken as the login going through.
        Constants.getPrefs().setLoggedIn(false);
        assertTrue(ScreenSupport.logIn("9812300001", "brandnew1").isFinishing());
    }
}
