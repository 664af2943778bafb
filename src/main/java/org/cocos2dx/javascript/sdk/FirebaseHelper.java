/*
 * Sends the user id, purchases and account events to Firebase Analytics, through the instance it
 * gets once for the activity.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseHelper {
    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseHelper(Activity activity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void setUserId(String userId) {
        mFirebaseAnalytics.setUserId(userId);
    }

    public void logPayEvent(String productId, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", productId);
        // Unlike the Facebook logger, the price goes into the bundle as value, beside item_id,
        // under the event name purchase.
        bundle.putDouble("value", price);
        mFirebaseAnalytics.logEvent("purchase", bundle);
    }

    public void logLoginEvent(String accountId) {
        logGameEvent("login", accountId);
    }

    public void logRegisterEvent(String accountId) {
        // Registration is logged as sign_up; like login, it goes through logGameEvent, which
        // attaches only account_id.
        logGameEvent("sign_up", accountId);
    }

    public void logGameEvent(String eventName, String accountId) {
        Bundle bundle = new Bundle();
        bundle.putString("account_id", accountId);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
