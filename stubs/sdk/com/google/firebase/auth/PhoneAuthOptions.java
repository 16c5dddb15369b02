// Stand-in for Firebase Auth's PhoneAuthOptions (com.google.firebase.auth, not served): the phone
// number to verify and the callbacks PhoneAuthProvider.verifyPhoneNumber reports to.
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {
    final String phoneNumber;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    PhoneAuthOptions(String phoneNumber, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
        this.phoneNumber = phoneNumber;
        this.callbacks = callbacks;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        // The auth argument is not kept, while Firebase's builder keeps it for the verification.
        return new Builder();
    }

    public static final class Builder {
        private String phoneNumber;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        Builder() {
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /** The callbacks arrive on the main thread; the activity is not needed for that here. */
        public Builder setActivity(Activity activity) {
            return this;
        }

        /** No code is retrieved automatically, so there is nothing to time out. */
        public Builder setTimeout(Long timeout, TimeUnit unit) {
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public PhoneAuthOptions build() {
            // Unlike Firebase's build, this accepts a missing timeout.
            if (phoneNumber == null || callbacks == null) {
                throw new IllegalArgumentException("A phone number and callbacks are required");
            }
            return new PhoneAuthOptions(phoneNumber, callbacks);
        }
    }
}
