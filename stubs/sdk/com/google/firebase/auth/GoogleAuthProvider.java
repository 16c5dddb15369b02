// Stand-in for Firebase Auth's GoogleAuthProvider (com.google.firebase.auth, not served): wraps a
// Google ID token as a credential. There is no Google service here to check the token, so
// FirebaseAuth.signInWithCredential refuses it.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Both tokens are dropped, while Firebase's credential keeps them for the server check.
        return new GoogleCredential();
    }

    static final class GoogleCredential extends AuthCredential {
    }
}
