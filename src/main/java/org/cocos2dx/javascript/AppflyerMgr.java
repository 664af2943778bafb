/*
 * Sends events to AppsFlyer through one lazily created instance; initActivity starts tracking for
 * the activity's application, and TrackEvent sends a named event with a single value.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppflyerMgr {
    private static final String AF_DEV_KEY = "AF_DEV_KEY";
    private static AppflyerMgr sInstance;

    public static AppflyerMgr GetInstance() {
        if (sInstance == null) {
            sInstance = new AppflyerMgr();
        }
        return sInstance;
    }

    public void initActivity(Activity activity) {
        AppsFlyerLib.getInstance().startTracking(activity.getApplication(), AF_DEV_KEY);
    }

    public void TrackEvent(Context context, String eventName, String eventValue) {
        Map<String, Object> eventValues = new HashMap<>();
        // The value always travels under the key af_content; e.g. TrackEvent(context, "level_up",
        // "5") sends {af_content=5}.
        eventValues.put("af_content", eventValue);
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);
    }
}
