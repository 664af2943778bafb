/*
 * Logs purchases and account events to Facebook App Events through one logger made for the
 * activity.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FbLogEventHelper {
    private AppEventsLogger logger;

    public FbLogEventHelper(Activity activity) {
        logger = AppEventsLogger.newLogger(activity);
    }

    public void logPayEvent(String productId, double price) {
        Bundle params = new Bundle();
        params.putString("fb_content_id", productId);
        // The price becomes the event's value sum, e.g. 0.99 for gem_1 logs fb_mobile_purchase
        // 0.99 with fb_content_id=gem_1.
        logger.logEvent("fb_mobile_purchase", price, params);
    }

    public void logLoginEvent(String accountId) {
        // Login uses the name login and registration fb_mobile_complete_registration; both attach
        // only account_id.
        logGameEvent("login", accountId);
    }

    public void logRegisterEvent(String accountId) {
        logGameEvent("fb_mobile_complete_registration", accountId);
    }

    public void logGameEvent(String eventName, String accountId) {
        Bundle params = new Bundle();
        params.putString("account_id", accountId);
        logger.logEvent(eventName, params);
    }
}
