/*
 * Counts down two minutes in one-second ticks. Each tick writes the remaining time onto an OTP
 * screen's resend button, and at the end the timer restores the resend label and enables the
 * button. Mode 0 casts the owner to the forgot-password OTP screen and any other mode to the
 * registration OTP screen, so the owner passed in must match the mode.
 */
package app.auth.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.galrirex.app.R;
import com.galrirex.app.activities.auth.ForgotPasswordOtp;
import com.galrirex.app.activities.auth.RegistrationOtp;
import com.galrirex.app.utils.Constants;

import java.util.Locale;

import app.base.EditorHost;

public final class OtpCountDownTimer extends CountDownTimer {

    public final int mode;

    public final EditorHost owner;

    public OtpCountDownTimer(EditorHost owner, int mode) {
        // 120000 ms in total with a 1000 ms interval gives about 120 onTick calls before onFinish.
        super(120000, 1000);

        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Re-enable the resend button and reset its text.
     */
    @Override
    public void onFinish() {
        switch (this.mode) {

            default:
                // Throws ClassCastException if an owner other than a RegistrationOtp is passed
                // with a mode other than 0.
                RegistrationOtp registrationOtp = (RegistrationOtp) owner;

                // Set the button states.
                registrationOtp.resendButton.setEnabled(true);
                registrationOtp.resendButton.setText(R.string.resend_code);
                break;

            case 0:
                ForgotPasswordOtp forgotPasswordOtp = (ForgotPasswordOtp) owner;

                // Set the button states.
                forgotPasswordOtp.resendButton.setEnabled(true);
                forgotPasswordOtp.resendButton.setText(R.string.resend_code);
                break;
        }
    }

    /**
     * Convert and display the time left until the resend button is active.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        switch (this.mode) {

            default:
                RegistrationOtp registrationOtp = (RegistrationOtp) owner;
                TextView registrationButton = registrationOtp.resendButton;
                Locale.getDefault();

                // Update the button text.
                registrationButton.setText(registrationOtp.getString(2131952329) + " - " + Constants.convertMillisecondsToDdHhMmSs(millisUntilFinished));
                break;

            case 0:
                ForgotPasswordOtp forgotPasswordOtp = (ForgotPasswordOtp) owner;
                TextView forgotPasswordButton = forgotPasswordOtp.resendButton;
                Locale.getDefault();

                // Update the button text.
                forgotPasswordButton.setText(forgotPasswordOtp.getString(2131952329) + " - " + Constants.convertMillisecondsToDdHhMmSs(millisUntilFinished));
                break;
        }
    }
}
