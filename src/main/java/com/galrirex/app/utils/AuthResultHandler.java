/*
 * Turns each auth result that reaches a code-entry screen into a single log line naming the
 * activity's class, and changes no state. Each result has two entry points: the short name
 * forwards to the ...Success form. Both therefore write the same message, and editing that one
 * text covers both callers.
 */
package com.galrirex.app.utils;

import android.app.Activity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;

/**
 * The FirebaseAuthHelper results that the code-entry screens (RegistrationOtp, ForgotPasswordOtp)
 * get but do not act on. Those screens verify a phone number only: an automatic verification is
 * signed in by FirebaseAuthHelper itself, which then calls onPhoneLoginSuccessful; the email,
 * Google and Facebook results never come there. Each is logged.
 */
public final class AuthResultHandler {
    private static final String TAG = "AuthResultHandler";

    private AuthResultHandler() {
    }

    /**
     * The activity must not be null, since its class name is read for the log; the credential
     * starts no sign-in here.
     */
    public static void handlePhoneVerificationCompleted(Activity activity, PhoneAuthCredential credential) {
        Constants.logData(TAG, activity.getClass().getSimpleName() + ": phone verified automatically");
    }

    /**
     * Forwards, so this call writes the same automatic-verification line.
     */
    public static void handlePhoneCredential(Activity activity, PhoneAuthCredential credential) {
        handlePhoneVerificationCompleted(activity, credential);
    }

    public static void handleEmailLoginSuccess(Activity activity) {
        Constants.logData(TAG, activity.getClass().getSimpleName() + ": email login ignored");
    }

    public static void handleEmailLogin(Activity activity) {
        handleEmailLoginSuccess(activity);
    }

    /**
     * As with email, only the activity's class is logged; none of the user's details go into the
     * log line.
     */
    public static void handleGoogleLoginSuccess(Activity activity, FirebaseUser user) {
        Constants.logData(TAG, activity.getClass().getSimpleName() + ": Google login ignored");
    }

    public static void handleGoogleLogin(Activity activity, FirebaseUser user) {
        handleGoogleLoginSuccess(activity, user);
    }

    public static void handleFacebookLoginSuccess(Activity activity, FirebaseUser user) {
        Constants.logData(TAG, activity.getClass().getSimpleName() + ": Facebook login ignored");
    }

    public static void handleFacebookLogin(Activity activity, FirebaseUser user) {
        handleFacebookLoginSuccess(activity, user);
    }
}
