/*
 * Drives the forgotten-password flow from start to finish under Robolectric against the test
 * backend. The phone screen starts the OTP screen. The code the phone-auth provider issued for
 * that number is typed digit by digit. The reset screen then saves a new password, and a fresh
 * login with it must succeed. Each screen is built by hand from the Intent the one before it
 * started, so the test follows the app's own navigation rather than opening screens directly.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galrirex.app.R;
import com.galrirex.app.activities.auth.ForgotPassword;
import com.galrirex.app.activities.auth.ForgotPasswordOtp;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.activities.auth.ResetPassword;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Resetting a forgotten password (job A7): phone, the OTP, a new password, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    private static Intent next() {
        Intent[] next = new Intent[1];
        // Polls until the application has started another activity. getNextStartedActivity removes
        // the Intent it returns from Robolectric's queue, so each call yields the next screen
        // once. The one-element array lets the lambda hand that Intent back.
        ScreenSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        ScreenSupport.register("9899900001", "oldpass1");
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((EditText) forgot.findViewById(R.id.phoneEditText)).setText("9899900001");
        forgot.findViewById(R.id.nextBtn).performClick();

        Intent toOtp = next();
        assertEquals(ForgotPasswordOtp.class.getName(), toOtp.getComponent().getClassName());
        ForgotPasswordOtp otp = Robolectric.buildActivity(ForgotPasswordOtp.class, toOtp).setup().get();
        // Runs the OTP screen's queued main-thread work, so the code it requests on start has been
        // issued before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The code is looked up by the typed number with +91 in front, the full international form
        // of the phone entered on the first screen.
        String code = PhoneAuthProvider.issuedCodeForTests("+919899900001");
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        // The six-character code is split so each box gets one character. A code shorter than six
        // would throw in substring here.
        for (int i = 0; i < 6; i++) ((EditText) otp.findViewById(digits[i])).setText(code.substring(i, i + 1));
        otp.findViewById(R.id.verifyButton).performClick();

        Intent toReset = next();
        assertEquals(ResetPassword.class.getName(), toReset.getComponent().getClassName());
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, toReset).setup().get();
        ((EditText) reset.findViewById(R.id.password)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.confirm_pass)).setText("newpass1");
        reset.findViewById(R.id.resetBtn).performClick();
        // Waiting for isFinishing lets the reset request complete before its result code is read.
        ScreenSupport.waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        Login login = ScreenSupport.logIn("9899900001", "newpass1");
        // If the login did not finish, the latest toast becomes the failure message.
        assertTrue(ScreenSupport.latestToastText(), login.isFinishing());
        assertTrue(Constants.getPrefs().isLoggedIn());
    }
}
