// Stand-in for Firebase Auth's PhoneAuthCredential (com.google.firebase.auth, not served): a
// verification id with the code typed for it; FirebaseAuth checks it against the issued code.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
