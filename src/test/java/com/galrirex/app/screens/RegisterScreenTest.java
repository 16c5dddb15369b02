/*
 * Registration through the Register form and the RegistrationOtp screen, run against the test
 * Backend, which is started once for the class. The first test checks that the form reports only
 * the first missing field. The second test fills the form and waits for RegistrationOtp to be
 * started. It then builds that screen from the same intent, reads the code PhoneAuthProvider
 * issued for the number with "+91" added, and types it into six one-digit fields. The test ends
 * when the prefs show a signed-in user with the typed phone and name.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galrirex.app.R;
import com.galrirex.app.activities.auth.Register;
import com.galrirex.app.activities.auth.RegistrationOtp;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registering with a phone OTP (job A6): the form, the code the OTP service sent, and the account is created and signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Looks the view up by id and casts it to EditText, so an id whose view is not an EditText
     * throws ClassCastException.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aMissingPhoneOrNameIsFlaggedOnItsOwnField() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // With every field empty, only the phone gets an error and the name layout stays clear, so
        // the phone is checked first.
        register.findViewById(R.id.registerBtn).performClick();
        assertEquals("Please enter your mobile number", String.valueOf(register.phoneLayout.getError()));
        assertNull(register.nameLayout.getError());

        type(register, R.id.phone, "9888800002");
        // Once the phone is filled, the error moves to the name and the email layout has none, so
        // checking stops at the first missing field.
        register.findViewById(R.id.registerBtn).performClick();
        assertEquals("Please enter your name", String.valueOf(register.nameLayout.getError()));
        assertNull(register.emailLayout.getError());
    }

    @Test
    public void phoneOtpRegistrationCreatesTheAccount() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        type(register, R.id.name, "Meera");
        type(register, R.id.email, "meera@mail.in");
        type(register, R.id.phone, "9888800001");
        type(register, R.id.password, "secret7");
        type(register, R.id.confirm_pass, "secret7");
        register.findViewById(R.id.registerBtn).performClick();

        Intent[] otpScreen = new Intent[1];
        // A one-slot array holds the intent because a lambda can only capture effectively final
        // locals. getNextStartedActivity takes the intent off the queue, so the predicate keeps
        // the intent it saw rather than asking again.
        ScreenSupport.waitFor(() -> (otpScreen[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(RegistrationOtp.class.getName(), otpScreen[0].getComponent().getClassName());

        RegistrationOtp otp = Robolectric.buildActivity(RegistrationOtp.class, otpScreen[0]).setup().get();
        // Runs the work the OTP screen posted while it started, before the test reads the issued
        // code.
        shadowOf(Looper.getMainLooper()).idle();
        // The code is looked up by the number with "+91" in front of the typed one. substring(i, i
        // + 1) needs at least six characters: with code "123456", "1" goes into otp_digit1 and "6"
        // into otp_digit6.
        String code = PhoneAuthProvider.issuedCodeForTests("+919888800001");
        int[] digits = {R.id.otp_digit1, R.id.otp_digit2, R.id.otp_digit3, R.id.otp_digit4, R.id.otp_digit5, R.id.otp_digit6};
        for (int i = 0; i < 6; i++) type(otp, digits[i], code.substring(i, i + 1));
        otp.findViewById(R.id.verify).performClick();

        // Verifying finishes asynchronously, so the test waits for the prefs to report a login
        // before it checks the user.
        ScreenSupport.waitFor(() -> Constants.getPrefs().isLoggedIn());
        assertTrue(Constants.getPrefs().isLoggedIn());
        assertEquals("9888800001", Constants.getPrefs().getUserModel().getPhoneNumber());
        assertEquals("Meera", Constants.getPrefs().getUserModel().getName());
    }
}
