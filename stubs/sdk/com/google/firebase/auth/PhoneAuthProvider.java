// Stand-in for Firebase Auth's PhoneAuthProvider (com.google.firebase.auth, not served): it acts as
// the code-sending service without sending an SMS. verifyPhoneNumber issues a six-digit code for a
// well-formed international number ("+" and 7 to 15 digits) and calls onCodeSent with a new
// verification id, or onVerificationFailed for any other number, on the main thread. The issued
// code stays here (tests read it through issuedCodeForTests); FirebaseAuth.signInWithCredential
// checks the typed code against it.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id -> {phone number, issued code} */
    private static final Map<String, String[]> issued = new HashMap<>();
    /** phone number -> the last code issued to it */
    private static final Map<String, String> lastCodeByPhone = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String phoneNumber = options.phoneNumber;
        if (!phoneNumber.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect: " + phoneNumber)));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        synchronized (issued) {
            issued.put(verificationId, new String[] {phoneNumber, code});
            lastCodeByPhone.put(phoneNumber, code);
        }
        // Only onCodeSent follows a valid number, while Firebase may also call
        // onVerificationCompleted when the code is retrieved automatically or the number is
        // verified instantly.
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /**
     * The phone number the credential's code was issued to, or null when the verification id is
     * unknown or the code is not the one issued for it. A code is good for one sign-in.
     */
    static String redeem(PhoneAuthCredential credential) {
        synchronized (issued) {
            String[] entry = issued.get(credential.verificationId);
            if (entry == null || !entry[1].equals(credential.getSmsCode())) {
                return null;
            }
            issued.remove(credential.verificationId);
            return entry[0];
        }
    }

    /** Test-only: the last code "sent" to phoneNumber (as "+<country code><number>"), or null. */
    public static String issuedCodeForTests(String phoneNumber) {
        synchronized (issued) {
            return lastCodeByPhone.get(phoneNumber);
        }
    }

    /** Handed to onCodeSent; the app keeps it for nothing. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
