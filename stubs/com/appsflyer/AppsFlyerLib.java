// Stand-in for the AppsFlyer SDK: logs the start and each event with its values.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    public static AppsFlyerLib getInstance() {
        return new AppsFlyerLib();
    }

    public void startTracking(Application application, String devKey) {
        Log.i("AppsFlyer", "startTracking " + application.getPackageName() + " " + devKey);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", "trackEvent " + eventName + " " + eventValues);
    }
}
