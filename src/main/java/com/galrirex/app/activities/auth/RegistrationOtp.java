/*
 * Verifies a phone number by one-time code during registration and then submits the registration.
 * onCreate reads the UserModel and password from the intent, asks FirebaseAuthHelper to send a
 * code to the ISD code and phone number, shows a progress dialog and starts the resend countdown.
 * As the helper's OnResultHelper, onOtpSent stores the verification id, onFailure shows the error,
 * and onPhoneLoginSuccessful POSTs the isdCode, phone, name, email and password as JSON to the
 * registration URL. The email, Facebook, Google and verification-completed callbacks are delegated
 * to AuthResultHandler. Each callback that closes progressDialog checks isFinishing and isShowing
 * first.
 */
package com.galrirex.app.activities.auth;

import wrappers.ContextHelper;

import app.live.callbacks.EditorActionHandler;

import app.auth.listeners.OtpClickListener2;
import app.auth.listeners.OtpCountDownTimer;
import app.auth.listeners.OtpVerifyResponseHelper;

import insets.ViewInsetsCompat;
import insets.ViewTagStore;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.FirebaseAuthHelper;
import com.galrirex.app.utils.VolleyHelper;
import com.galrirex.app.utils.AuthResultHandler;

import app.base.EditorHost;

import java.util.Arrays;
import java.util.WeakHashMap;

import org.json.JSONObject;

import app.callbacks.CallbackAdapter;

public class RegistrationOtp extends EditorHost implements FirebaseAuthHelper.OnResultHelper  {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Created once in onCreate and shown while the code request is pending; onOtpSent, onFailure
     * and onPhoneLoginSuccessful dismiss it only if it is showing.
     */
    public Dialog progressDialog;
    public EditText otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6;
    public Button verifyButton, resendButton;
    /**
     * startResendTimer cancels any earlier instance before starting a new one, so at most one
     * countdown runs.
     */
    public OtpCountDownTimer resendTimer;
    public UserModel userModel;
    /**
     * Replaced in onCreate by the "password" extra; if that extra is absent, getStringExtra
     * returns null and String.valueOf later sends the text "null".
     */
    public String password = "123456";
    public String isdCode = "";
    public String phoneNumber = "";
    /**
     * Empty until onOtpSent stores the id returned for the sent code.
     */
    public String verificationId = "";
    public FirebaseAuthHelper firebaseAuthHelper;

    public RegistrationOtp() {
        // Placeholder only; onCreate replaces it with the "userModel" extra.
        this.userModel = new UserModel();
    }

    /**
     * resendButton must already be assigned; the button stays disabled while the new
     * OtpCountDownTimer runs.
     */
    public final void startResendTimer() {
        CountDownTimer countDownTimer = this.resendTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.resendButton.setEnabled(true);
        }
        this.resendButton.setEnabled(false);
        this.resendTimer = new OtpCountDownTimer(this, 1);
        this.resendTimer.start();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextHelper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.otp_verification);

        // window insets
        View parentView = findViewById(R.id.parent);
        CallbackAdapter insetsCallback = new CallbackAdapter(13);
        WeakHashMap viewMap = ViewTagStore.weakViewMap;
        ViewInsetsCompat.setOnApplyWindowInsetsListener(parentView, insetsCallback);

        // Firebase phone auth
        firebaseAuthHelper = new FirebaseAuthHelper(this, getActivityResultRegistry(), this);
        progressDialog = Constants.getProgressDialog(this);

        findViewById(R.id.back).setOnClickListener(new OtpClickListener2(this, 0));

        // Get userModel and password from intent
        this.userModel =(UserModel) getIntent().getSerializableExtra("userModel");
        this.password = getIntent().getStringExtra("password");
        this.phoneNumber = this.userModel.getPhoneNumber();
        this.isdCode = this.userModel.getIsdCode();

        // The code request starts before the dialog is shown.
        firebaseAuthHelper.sendPhoneVerificationOtp(this, phoneNumber, this.isdCode);

        if (!isFinishing()) progressDialog.show();

        // Initialize OTP EditTexts
        otpDigit1 = findViewById(R.id.otp_digit1);
        otpDigit2 = findViewById(R.id.otp_digit2);
        otpDigit3 = findViewById(R.id.otp_digit3);
        otpDigit4 = findViewById(R.id.otp_digit4);;
        otpDigit5 = findViewById(R.id.otp_digit5);
        otpDigit6 = findViewById(R.id.otp_digit6);

        // Initialize Buttons
        verifyButton = findViewById(R.id.verify);
        resendButton = findViewById(R.id.resend);
        TextView skipButton = findViewById(R.id.skip);

        // Auto move on OTP input
        Constants.setupAutoCursorMovement(Arrays.asList(otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6));

        // OTP verify click
        verifyButton.setOnClickListener(new OtpClickListener2(this, 1));

        // Editor action on the last digit
        otpDigit6.setOnEditorActionListener(new EditorActionHandler(this, 4));

        // Resend button
        resendButton.setOnClickListener(new OtpClickListener2(this, 2));

        // Start resend timer
        startResendTimer();
    }

    @Override
    public final void onEmailLoginSuccess() {
        AuthResultHandler.handleEmailLoginSuccess(this);
    }

    @Override
    public final void onFacebookLoginSuccess(FirebaseUser user) {
        AuthResultHandler.handleFacebookLoginSuccess(this, user);
    }

    @Override
    public final void onGoogleLoginSuccess(FirebaseUser user) {
        AuthResultHandler.handleGoogleLoginSuccess(this, user);
    }

    @Override
    public final void onPhoneLoginSuccessful(FirebaseUser firebaseUser) {
        // Closes the dialog from the code request; the registration request below uses a separate
        // dialog.
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constants.showToastShort(this, "OTP Verified");

        // Show progress before API call
        Dialog progress = Constants.getProgressDialog(this);
        if (!isFinishing()) {
            progress.show();
        }

        // Build JSON payload
        String json = "{"
                + "\"isdCode\":" + JSONObject.quote(String.valueOf(userModel.getIsdCode())) + ","
                + "\"phone\":" + JSONObject.quote(String.valueOf(userModel.getPhoneNumber())) + ","
                + "\"name\":" + JSONObject.quote(String.valueOf(userModel.getName())) + ","
                + "\"email\":" + JSONObject.quote(String.valueOf(userModel.getEmail())) + ","
                + "\"password\":" + JSONObject.quote(String.valueOf(password))
                + "}";

        // The payload above is built by hand: String.valueOf turns a null field into "null", and
        // JSONObject.quote escapes and wraps each value, so the name O"Neil is sent as "O\"Neil".
        VolleyHelper.builder(this)
                .setMethod(Request.Method.POST)
                .setDataString(json)
                .setUrl(APIs.getRegisterUrl())
                .setResponseHelper(new OtpVerifyResponseHelper(this, progress))
                .execute();
    }

    @Override
    public final void onPhoneVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        AuthResultHandler.handlePhoneVerificationCompleted(this, phoneAuthCredential);
    }

    @Override
    public final void onFailure(String s) {
        // Dismisses the pending dialog, if showing, and shows the helper's message as a short
        // toast.
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constants.showToastShort(this, s);
    }

    @Override
    public final void onOtpSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        // Only the id is kept; the resend token is not stored.
        this.verificationId = verificationId;
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
