// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (com.google.firebase.auth,
// not served): a wrong verification code, a malformed phone number or a refused credential.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * This extends FirebaseException directly, while Firebase's class extends FirebaseAuthException
 * and carries an error code.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
