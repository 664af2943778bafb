// Stand-in for Firebase's InstanceIdResult (obfuscated name kept).
package com.google.firebase.iid;

public class l {
    private final String token;

    l(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
