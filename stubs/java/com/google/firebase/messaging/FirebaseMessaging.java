// Stand-in for Firebase Cloud Messaging's client: it issues this installation's push token itself,
// through the chain the app calls (instance id, then its token task).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import s2.h_2;
import y3.c_2;

public final class FirebaseMessaging {

    private static final Map<c_2, FirebaseMessaging> instances = new HashMap<>();

    /** Set by a test's own call to make the token request fail, as it does offline. */
    public static Exception tokenFailure;

    /** The installation's instance id. */
    public final InstanceId b = new InstanceId();

    public static FirebaseMessaging getInstance(c_2 app) {
        synchronized (instances) {
            return instances.computeIfAbsent(app, key -> new FirebaseMessaging());
        }
    }

    public static final class InstanceId {
        private final String token = UUID.randomUUID().toString().replace("-", "");

        /** The instance id's result. */
        public Result f() {
            return new Result(token);
        }
    }

    public static final class Result {
        private final String token;

        Result(String token) {
            this.token = token;
        }

        /** The task holding the push token. */
        public h_2 f() {
            return new h_2(tokenFailure == null ? token : null, tokenFailure);
        }
    }
}
