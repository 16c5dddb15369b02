// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth, not served): the signed-in
// account (a verified phone number or an email address); the app calls none of its members.
package com.google.firebase.auth;

/**
 * None of Firebase's getters, such as getUid, are here.
 */
public class FirebaseUser {
    final String account;

    FirebaseUser(String account) {
        this.account = account;
    }
}
