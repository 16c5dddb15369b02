/*
 * Handles the buttons of the phone-code screen, with the index fixed at construction choosing the
 * action. Index 0 closes the activity. Index 1 joins six digit fields into a code and builds a
 * Firebase phone credential from the activity's verification id and that code, then hands it to
 * the activity's auth helper. Any other index requests a new code, but only while the resend
 * button shows one particular label. Both network paths show the activity's shared progress
 * dialog, which is not dismissed in this class.
 */
package app.auth.listeners;

import android.view.View;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.galrirex.app.activities.auth.RegistrationOtp;
import com.galrirex.app.utils.Constants;

public final class OtpClickListener2 implements View.OnClickListener {
    
    public final int index;
    public final RegistrationOtp activity;
    
    public OtpClickListener2(final RegistrationOtp activity, final int index) {
        
        this.index = index;
        this.activity = activity;
        
    }
    
    @Override
    public final void onClick(View view) {
        
        final RegistrationOtp activity = this.activity;
        
        switch (index) {
            
            case 0:
                final int flag = RegistrationOtp.DEFAULT_FLAG;
                activity.finish();
                return;
            
            case 1:
                final int flag2 = RegistrationOtp.DEFAULT_FLAG;
                // Joins the text of six fields. A field is not limited to one character here, so
                // the result can be shorter than six, exactly six, or longer: fields holding "12",
                // "3", "4", "5", "6" and "7" give seven characters and fall to the last branch.
                final String code = activity.otpDigit1.getText().toString() + activity.otpDigit2.getText().toString() + activity.otpDigit3.getText().toString() +
                                    activity.otpDigit4.getText().toString() + activity.otpDigit5.getText().toString() + activity.otpDigit6.getText().toString();
                
                // Empty and short codes get different messages, and only a code of exactly six
                // characters reaches sign-in.
                if (code.isEmpty()) {
    
                    Constants.showToastShort(activity, 2131951907);
                    
                } else if (code.length() < 6) {
    
                    Constants.showToastShort(activity, 2131951897);
                    
                } else if (code.length() == 6) {
                    
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(activity.verificationId, code);
    
                    activity.firebaseAuthHelper.signInWithPhoneAuthCredential(credential);
                    
                    // The dialog is shown after sign-in starts. The isFinishing check avoids
                    // showing a window on an activity that is closing, and the isShowing check
                    // skips the call when the dialog is already visible.
                    if(!activity.isFinishing() && !activity.progressDialog.isShowing()){
                        activity.progressDialog.show();
                    }
                    
                } else {
    
                    Constants.showToastShort(activity, 2131951897);
                    
                }
                
                return;
    
            default:
                // Compares the button's current text with a string resource, so a resend happens
                // only when the button shows exactly that label; taps while it shows any other
                // text do nothing.
                if (activity.resendButton.getText().toString().equals(activity.getString(2131952330))) {
                    
                    activity.firebaseAuthHelper.sendPhoneVerificationOtp(activity, activity.phoneNumber, activity.isdCode);
                    if(!activity.isFinishing() && !activity.progressDialog.isShowing()){
                        activity.progressDialog.show();
                    }
                    // The timer is restarted after each resend request, before its outcome is
                    // known.
                    activity.startResendTimer();
                
                }
        
        }
        
    }
    
}
