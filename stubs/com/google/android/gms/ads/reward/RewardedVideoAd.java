// Stand-in for AdMob's rewarded video ad: loads at once and logs each show.
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private String adUnitId;

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return adUnitId != null;
    }

    public void show() {
        Log.i("RewardedVideoAd", "show " + adUnitId);
        adUnitId = null;
    }
}
