// Stand-in for Firebase Cloud Messaging's client: it issues this installation's push token itself.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class FirebaseMessaging {

    private static final Map<FirebaseApp, FirebaseMessaging> instances = new HashMap<>();

    /** Set by a test's own call to make the token request fail, as it does offline. */
    public static Exception tokenFailure;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        synchronized (instances) {
            return instances.computeIfAbsent(app, key -> new FirebaseMessaging());
        }
    }

    /** The task holding the push token. */
    public Task<String> getToken() {
        return new Task<>(tokenFailure == null ? token : null, tokenFailure);
    }
}
