/*
 * Wraps Firebase Auth for Google and phone sign-in, plus email sign-in and sign-up, and reports
 * outcomes through OnResultHelper. In the Google path, signInWithGoogle asks the One Tap client
 * for a sign-in intent and launches it with the launcher registered in the constructor. The
 * launcher's callback extracts the Google ID token, and authenticateWithFirebase exchanges that
 * token for a Firebase session. In the phone path, sendPhoneVerificationOtp sends a code and hands
 * the verification id to the caller, and signInWithPhoneAuthCredential completes sign-in. That
 * call comes either from automatic verification or from the caller with a credential built from
 * the typed code.
 */
package com.galrirex.app.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentSender;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

/**
 * Extending ContextWrapper lets the helper pass itself as the Context for toasts, including from
 * lambdas where this refers to the helper.
 */
public class FirebaseAuthHelper extends ContextWrapper {

    private static final String TAG = "FirebaseAuthHelper";
    private final FirebaseAuth mAuth;
    /**
     * The One Tap client is used both to obtain the Google sign-in intent and to read the
     * credential from its result.
     */
    private final SignInClient oneTapClient;
    private final OnResultHelper resultHelper;
    /**
     * The launcher is created once in the constructor, and signInWithGoogle reuses it for every
     * attempt.
     */
    private final ActivityResultLauncher<IntentSenderRequest> googleSignInLauncher;

    public interface OnResultHelper {
        void onOtpSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken);

        void onPhoneVerificationCompleted(PhoneAuthCredential credential);

        void onPhoneLoginSuccessful(FirebaseUser user);

        void onGoogleLoginSuccess(FirebaseUser user);

        void onEmailLoginSuccess();

        void onFacebookLoginSuccess(FirebaseUser user);

        void onFailure(String error);
    }

    public FirebaseAuthHelper(@NonNull Context base, @NonNull ActivityResultRegistry registry, OnResultHelper resultHelper) {
        super(base);
        mAuth = FirebaseAuth.getInstance();
        this.resultHelper = resultHelper;
        oneTapClient = Identity.getSignInClient(base);
        // Registering directly on the registry, without a lifecycle owner, keeps the callback
        // until the launcher is unregistered. The string key identifies the callback within that
        // registry.
        googleSignInLauncher = registry.register("googleSignInLauncher", new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            // Only RESULT_OK is handled. A cancelled or dismissed picker returns another code, and
            // nothing is reported to resultHelper.
            if (result.getResultCode() == Activity.RESULT_OK) {
                try {
                    SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(result.getData());
                    String idToken = credential.getGoogleIdToken();
                    // An account without an ID token only gets a toast, and resultHelper is not
                    // called in that case.
                    if (idToken != null) {
                        // Got an ID token from Google. Use it to authenticate
                        // with Firebase.
                        authenticateWithFirebase(idToken);
                    } else
                        Constants.showToastShort(base, "Google sign in failed");
                } catch (ApiException e) {
                    // A failure to read the credential is only logged.
                    Log.e("FirebaseAuthHelper", "onCreate: " + e.getLocalizedMessage());
                }
            }
        });
    }

    private void authenticateWithFirebase(String idToken) {
        // Only the Google ID token is passed, and the access-token argument is null.
        AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(firebaseCredential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, pass the signed-in user to the callback
                            Log.d(TAG, "signInWithCredential:success");
                            // Success is reported with the user that FirebaseAuth holds after
                            // sign-in. If no user is present, the result is treated as a failure.
                            if (mAuth.getCurrentUser() != null)
                                resultHelper.onGoogleLoginSuccess(mAuth.getCurrentUser());
                            else resultHelper.onFailure("Google sign in failed");
                        } else {
                            // If sign in fails, report the error to the callback.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // Uses the exception's message when there is one, otherwise a fixed
                            // text.
                            resultHelper.onFailure(task.getException() != null ? task.getException().getLocalizedMessage() : "Google sign in failed");
                        }
                    }
                });
    }

    public FirebaseUser getCurrentUser() {
        return mAuth.getCurrentUser();
    }

    /**
     * Starts phone verification. Results arrive later through the callbacks below, which report to
     * resultHelper.
     */
    public void sendPhoneVerificationOtp(@NonNull Activity activity, @NonNull String mobile, @NonNull String countryCode) {
        // The number is countryCode followed directly by mobile with no separator. For example, a
        // country code of "+1" and mobile "5550100" give "+15550100".
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(countryCode + mobile)       // Phone number to verify
                        .setActivity(activity)                 // Activity (for callback binding)
                        .setTimeout(0L, TimeUnit.SECONDS) // Timeout and Unit
                        .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                            // Hands the verification id and resend token to the caller. The caller
                            // later combines the id with the code the user types to build a
                            // credential for signInWithPhoneAuthCredential.
                            @Override
                            public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                                // The SMS verification code has been sent to the provided phone number, we
                                // now need to ask the user to enter the code and then construct a credential
                                // by combining the code with a verification ID.
                                resultHelper.onOtpSent(verificationId, forceResendingToken);
                                Constants.logData(TAG, "Verification Id => " + verificationId);
                                Constants.showToastShort(FirebaseAuthHelper.this, "OTP sent");
                            }

                            @Override
                            public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                                // This callback will be invoked in two situations:
                                // 1 - Instant verification. In some cases the phone number can be instantly
                                //     verified without needing to send or enter a verification code.
                                // 2 - Auto-retrieval. On some devices Google Play services can automatically
                                //     detect the incoming verification SMS and perform verification without
                                //     user action.
                                Constants.logData(TAG, "onVerificationCompleted: PhoneAuthCredential => " + credential);
                                // Only a credential that carries an SMS code is forwarded before
                                // sign-in. One without a code, from instant verification, is
                                // signed in directly.
                                if (credential.getSmsCode() != null) {
                                    // The caller receives the credential before sign-in starts, so
                                    // it sees the code. signInWithPhoneAuthCredential then reports
                                    // the signed-in user.
                                    resultHelper.onPhoneVerificationCompleted(credential);
                                    signInWithPhoneAuthCredential(credential);
                                } else {
                                    Constants.logData(TAG, "Could not auto verify phone number.");
                                    signInWithPhoneAuthCredential(credential);
                                }
                            }

                            @Override
                            public void onVerificationFailed(@NonNull FirebaseException e) {
                                // This callback is invoked in an invalid request for verification is made,
                                // for instance if the the phone number format is not valid.
                                Constants.logData(TAG, "onVerificationFailed: PhoneAuthCredential => " + e.getLocalizedMessage());
                                Constants.showToastShort(FirebaseAuthHelper.this, "Phone number verification failed");
                                // The failure is both shown as a toast and reported to
                                // resultHelper, with the same fixed text rather than the
                                // exception's message.
                                resultHelper.onFailure("Phone number verification failed");
                            }
                        })
                        .build();
        // verifyPhoneNumber returns at once, and every outcome comes through the callbacks, which
        // are bound to the given activity.
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * The outcome is only logged, and resultHelper is not called on success or failure.
     */
    public void signInWithEmailAndPassword(String email, String password) {
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithEmail:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                        } else {
                            Log.w(TAG, "signInWithEmail:failure", task.getException());
                        }
                    }
                });
    }

    /**
     * Asks One Tap for a sign-in intent and launches it through googleSignInLauncher, whose
     * callback in the constructor continues the flow. A failure to obtain the intent is only
     * logged.
     */
    public void signInWithGoogle() {
        GetSignInIntentRequest signInRequest = GetSignInIntentRequest.builder().build();
        oneTapClient.getSignInIntent(signInRequest)
                .addOnSuccessListener(pendingIntent -> {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    googleSignInLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                })
                .addOnFailureListener(e -> Log.e(TAG, "Google Sign-in failed", e));
    }

    /**
     * Used both for automatic verification and for credentials the caller builds from the typed
     * code.
     */
    public void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, pass the signed-in user to the callback
                        Log.d(TAG, "signInWithCredential:success");
                        FirebaseUser user = task.getResult().getUser();
                        // A successful task without a user reports nothing.
                        if (user != null) resultHelper.onPhoneLoginSuccessful(user);
                    } else {
                        // Sign in failed, display a message if the code was invalid
                        Log.w(TAG, "signInWithCredential:failure", task.getException());
                        // Only an invalid-credentials failure gets a toast. Other failures are
                        // logged, and resultHelper is not told about any failure here.
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            // The verification code entered was invalid
                            Constants.showToastShort(this, "Invalid verification code");
                        }
                    }
                });
    }

    /**
     * Signs out of Firebase only, and the One Tap client is not touched here.
     */
    public void signOut() {
        mAuth.signOut();
    }

    /**
     * As with sign-in, the outcome is only logged, and resultHelper is not called.
     */
    public void signUpWithEmailAndPassword(String email, String password) {
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "createUserWithEmail:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                        } else {
                            Log.w(TAG, "createUserWithEmail:failure", task.getException());
                        }
                    }
                });
    }

}
