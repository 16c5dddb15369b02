// Stand-in for Firebase Auth's AuthResult (com.google.firebase.auth, not served): the result of a
// successful sign-in.
package com.google.firebase.auth;

/**
 * A class here, while Firebase's AuthResult is an interface.
 */
public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
