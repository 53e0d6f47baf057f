// Stand-in for com.google.firebase:firebase-auth (not served): sign-in is not rebuilt, so no Firebase user is ever signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Nothing to clear: the app's own session is kept by SessionManager. */
    public void signOut() {
    }
}
