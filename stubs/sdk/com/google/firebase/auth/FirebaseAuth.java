// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase.auth, not served): one in-memory
// sign-in service. A phone credential signs in when its code is the one PhoneAuthProvider issued
// for its verification id, else the task fails with FirebaseAuthInvalidCredentialsException; email
// accounts live in memory; a Google ID token can't be checked here, so it is refused. Results come
// as play-services Tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** email -> password of the accounts made with createUserWithEmailAndPassword */
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null when nobody is signed in. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            String phoneNumber = PhoneAuthProvider.redeem((PhoneAuthCredential) credential);
            if (phoneNumber == null) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "The SMS verification code used to create the phone auth credential is invalid."));
            }
            // The task is already complete when it is returned, while Firebase's sign-in tasks
            // complete later.
            return Tasks.forResult(signIn(phoneNumber));
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "This credential can't be verified here."));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (this) {
            if (password == null || !password.equals(passwords.get(email))) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "The email address or the password is wrong."));
            }
        }
        return Tasks.forResult(signIn(email));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (this) {
            // For a null or empty email or password, Firebase's own class throws
            // IllegalArgumentException rather than returning a failed task, both here and in
            // signInWithEmailAndPassword.
            if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "An email address and a password are required."));
            }
            if (passwords.containsKey(email)) {
                // Firebase reports an email that is taken with FirebaseAuthUserCollisionException,
                // but here it is a plain FirebaseException.
                return Tasks.forException(new FirebaseException(
                        "The email address is already in use by another account."));
            }
            passwords.put(email, password);
        }
        return Tasks.forResult(signIn(email));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private synchronized AuthResult signIn(String account) {
        currentUser = new FirebaseUser(account);
        return new AuthResult(currentUser);
    }
}
