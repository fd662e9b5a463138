/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid, not served): push is an
 * outside service. One instance; its token is made once, at random, and kept for the process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
