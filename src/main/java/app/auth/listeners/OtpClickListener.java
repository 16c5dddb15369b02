package app.auth.listeners;

import android.view.View;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.galrirex.app.R;
import com.galrirex.app.activities.auth.ForgotPasswordOtp;
import com.galrirex.app.utils.Constants;

public final class OtpClickListener implements View.OnClickListener {

    public final int mode;

    public final ForgotPasswordOtp activity;

    /**
     * Mode 0 is back, mode 1 is verify, and any other mode is resend.
     */
    public OtpClickListener(ForgotPasswordOtp activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Back button click (mode 0), verify button click (mode 1), or resend button click.
     */
    @Override
    public void onClick(View v) {
        switch (this.mode) {

            /* Back button click, return to the previous view. */
            case 0:
                activity.finish();
                break;

            case 1:

                // Get the OTP code from the input.
                String otp = activity.otpDigit1.getText().toString() + activity.otpDigit2.getText().toString() + activity.otpDigit3.getText().toString() + activity.otpDigit4.getText().toString() + activity.otpDigit5.getText().toString() + activity.otpDigit6.getText().toString();

                // If the inputs are correct...
                if (otp.length() == 6) {

                    // Create a credential with the OTP code.
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(activity.verificationId, otp);

                    // Delegate login to the firebase login component.
                    activity.authHelper.signInWithPhoneAuthCredential(credential);

                    // If the activity is still running...
                    if (!activity.isFinishing() && !activity.progressDialog.isShowing()) {

                        // Display a progress spinner on the screen.
                        activity.progressDialog.show();
                    }

                    // If there is an issue with the input, display a response error.
                } else {
                    Constants.showToastShort(activity, R.string.please_enter_correct_otp);
                }
                break;

            default:

                // If the resend button shows the resend text...
                if (activity.resendButton.getText().toString().equals(activity.getString(R.string.resend_code))) {

                    // Request a new code.
                    activity.authHelper.sendPhoneVerificationOtp(activity, activity.phone, activity.isdCode);

                    // If the activity is still running...
                    if (!activity.isFinishing() && !activity.progressDialog.isShowing()) {

                        // Display a progress spinner on the screen.
                        activity.progressDialog.show();
                    }

                    // Start the resend timer.
                    activity.startResendTimer();
                }
                break;
        }
    }

}
