// Stand-in for Firebase Cloud Messaging's client: it issues this installation's push token itself.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    /** Set by a test's own call to make the token request fail, as it does offline. */
    public static Exception tokenFailure;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The task holding the push token. */
    public Task<String> getToken() {
        return new Task<>(tokenFailure == null ? token : null, tokenFailure);
    }
}
