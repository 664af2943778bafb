// Stand-in for Firebase's instance id: the push token is a random id, the same for the life of the process.
package com.google.firebase.iid;

import c.b.b.d.i.i;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final l token = new l(UUID.randomUUID().toString());

    public static FirebaseInstanceId i() {
        return INSTANCE;
    }

    public i<l> j() {
        return new i<>(token, null);
    }
}
