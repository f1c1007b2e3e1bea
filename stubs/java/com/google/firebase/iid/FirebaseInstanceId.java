// Stand-in for the Firebase instance-id library, which no registry here serves, written from its callers.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * The push service can't be reached here, so the token is made on the device: a random UUID,
 * made once per process.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
