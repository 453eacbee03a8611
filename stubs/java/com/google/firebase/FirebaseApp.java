// Stand-in for com.google.firebase.FirebaseApp: the default app, which getInstance() returns.
package com.google.firebase;

public final class FirebaseApp {

    private static FirebaseApp instance;

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
