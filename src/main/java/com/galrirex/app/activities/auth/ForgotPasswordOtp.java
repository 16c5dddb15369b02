/*
 * Verifies the user's phone with a six-digit one-time code during password recovery. onCreate
 * reads userId, isdCode and phone from the intent, asks FirebaseAuthHelper to send the code while
 * a progress dialog shows, and starts the resend countdown. The helper then calls back into this
 * activity through the OnResultHelper methods. onOtpSent stores the verification id and hides the
 * dialog. onFailure hides it and shows the message. onPhoneLoginSuccessful opens ResetPassword for
 * request code 1111 and signs out of Firebase. A RESULT_OK for 1111 is passed up to the caller and
 * closes this screen.
 */
package com.galrirex.app.activities.auth;

import app.json.JsonParser;

import app.live.callbacks.EditorActionHandler;

import app.auth.listeners.OtpClickListener;
import app.auth.listeners.OtpCountDownTimer;

import insets.ViewInsetsHelper;
import insets.SlideUpdateListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.view.WindowCompat;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.FirebaseAuthHelper;
import com.galrirex.app.utils.AuthResultHandler;

import app.base.EditorHost;

import java.util.Arrays;
import java.util.WeakHashMap;

import app.callbacks.TransportDataHandler;

public class ForgotPasswordOtp extends EditorHost implements FirebaseAuthHelper.OnResultHelper {
    public static final int NONE = 0;

    public FirebaseAuthHelper authHelper;
    public Dialog progressDialog;
    /**
     * These defaults hold until onCreate copies the intent extras. userId is forwarded to
     * ResetPassword, while isdCode and phone go to the send call.
     */
    public int userId = 0;
    public String isdCode = "";
    public String phone = "";
    /**
     * Stays empty until onOtpSent stores the id the helper reports.
     */
    public String verificationId = "";


    public EditText otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6;
    public Button verifyButton, resendButton;
    public OtpCountDownTimer resendTimer;

    // Function to start or reset the timer
    public void startResendTimer() {
        // Cancel any existing timer if it's already running
        if (resendTimer != null) {
            // Cancelling the old countdown before creating a new one means only one timer drives
            // the resend button at a time.
            resendTimer.cancel();
            resendButton.setEnabled(true);
        }

        // Disabled for the new countdown whether or not a previous timer existed.
        resendButton.setEnabled(false);

        // Start a new countdown timer
        resendTimer = new OtpCountDownTimer(this, 0);
        resendTimer.start();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_forgot_password_otp);

        View mainLayout = findViewById(R.id.mainLayout);
        TransportDataHandler insetsHandler = new TransportDataHandler(11);
        WeakHashMap viewMap = SlideUpdateListener.viewMap;
        ViewInsetsHelper.setInsetsListener(mainLayout, insetsHandler);

        /* ========= [Firebase Phone Verification] ========= */
        // 1. Initialize the helper
        authHelper = new FirebaseAuthHelper(this, getActivityResultRegistry(), this);
        // 2. Initialize the progress dialog
        progressDialog = Constants.getProgressDialog(this);


        // UI Binding
        findViewById(R.id.backImageView).setOnClickListener(new OtpClickListener(this, 0));

        // A missing extra leaves userId at 0, and isdCode or phone at null, since getStringExtra
        // has no default.
        userId = getIntent().getIntExtra("userId", 0);
        isdCode = getIntent().getStringExtra("isdCode");
        phone = getIntent().getStringExtra("phone");

        /* ========= [Firebase Phone Verification] ========= */
        authHelper.sendPhoneVerificationOtp(this, phone, isdCode);
        // The dialog appears after the send request is issued; onOtpSent or onFailure dismisses
        // it.
        if (!isFinishing()) {
            progressDialog.show();
        }

        otpDigit1 = findViewById(R.id.otpDigit1);
        otpDigit2 = findViewById(R.id.otpDigit2);
        otpDigit3 = findViewById(R.id.otpDigit3);
        otpDigit4 = findViewById(R.id.otpDigit4);
        otpDigit5 = findViewById(R.id.otpDigit5);
        otpDigit6 = findViewById(R.id.otpDigit6);
        verifyButton = findViewById(R.id.verifyButton);
        resendButton = findViewById(R.id.resendButton);

        // The list order, digit 1 through 6, is the order in which the helper receives the fields.
        Constants.setupAutoCursorMovement(Arrays.asList(otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6));

        verifyButton.setOnClickListener(new OtpClickListener(this, 1));
        otpDigit6.setOnEditorActionListener(new EditorActionHandler(this, 1));

        resendButton.setOnClickListener(new OtpClickListener(this, 2));


        // And start the countdown timer initially
        startResendTimer();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ResetPassword is started with 1111 in onPhoneLoginSuccessful; a RESULT_OK from it ends
        // recovery here too and passes RESULT_OK on.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPhoneLoginSuccessful(FirebaseUser user) {
        // The check is needed because the dialog may already have been closed by onOtpSent.
        if (progressDialog.isShowing()) progressDialog.dismiss();

        Constants.showToastShort(this, "OTP Verified");
        // Proceed to the next screen (ResetPassword)
        startActivityForResult(new Intent(this, ResetPassword.class)
                .putExtra("userId", userId), 1111);
        // Signs out of Firebase right after ResetPassword is started, so the phone sign-in proves
        // ownership of the number without leaving a Firebase session.
        FirebaseAuth.getInstance().signOut();
    }

    /* ========= [Firebase Phone Verification] ========= */
    @Override
    public void onOtpSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        // Overwritten on each send, so after a resend the newest id is the one held.
        this.verificationId = verificationId; // store it
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onPhoneVerificationCompleted(PhoneAuthCredential credential) {
        // When verification completes without a typed code, the credential goes straight to
        // AuthResultHandler.
        AuthResultHandler.handlePhoneCredential(this, credential);
    }

    @Override
    public void onFailure(String message) {
        if (progressDialog.isShowing()) progressDialog.dismiss();

        // The helper's message is shown to the user unchanged.
        Constants.showToastShort(this, message);
    }

    @Override
    public void onEmailLoginSuccess() {
        // The email, Google and Facebook callbacks are required by OnResultHelper and are
        // forwarded to AuthResultHandler; nothing in this activity starts those flows.
        AuthResultHandler.handleEmailLogin(this);
    }

    @Override
    public void onGoogleLoginSuccess(FirebaseUser user) {
        AuthResultHandler.handleGoogleLogin(this, user);
    }

    @Override
    public void onFacebookLoginSuccess(FirebaseUser user) {
        AuthResultHandler.handleFacebookLogin(this, user);
    }
}
