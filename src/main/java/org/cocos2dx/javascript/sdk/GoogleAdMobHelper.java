/*
 * Loads and shows rewarded video ads. The constructor stores the activity and the ad in static
 * fields and starts the first load, so showVideoAd needs an instance to have been built first.
 * Each show runs on the UI thread and at once requests the next ad.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class GoogleAdMobHelper {
    private static final String APP_ID = "ca-app-pub-3940256099942544~3347511713";
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    private static Activity sActivity;
    private static RewardedVideoAd mRewardedVideoAd;

    public GoogleAdMobHelper(Activity activity) {
        sActivity = activity;
        MobileAds.initialize(activity, APP_ID);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        loadRewardedVideoAd();
    }

    private static void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(AD_UNIT_ID, new AdRequest.Builder().build());
    }

    public static void showVideoAd() {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no ad has finished loading, the call does nothing and starts no new load.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    loadRewardedVideoAd();
                }
            }
        });
    }
}
