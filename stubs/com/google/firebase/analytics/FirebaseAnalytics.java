// Stand-in for Firebase Analytics: logs each call with its values.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    /**
     * Each call here is only logged; nothing reaches Firebase.
     */
    public void setUserId(String id) {
        Log.i("FirebaseAnalytics", "setUserId " + id);
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }
}
