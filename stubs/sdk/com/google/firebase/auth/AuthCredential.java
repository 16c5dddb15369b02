// Stand-in for Firebase Auth's AuthCredential (com.google.firebase.auth, not served): what
// FirebaseAuth.signInWithCredential takes.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }
}
