/*
 * Entry activity that hands start-up and activity results to SDKHelper, so the SDK helpers' login,
 * share and pay screens can report back.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.sdk.SDKHelper;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before initSDK, so trackingGameTime measures from the moment the activity is
        // created.
        SDKHelper.startGameTime = System.currentTimeMillis();
        SDKHelper.initSDK(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKHelper.onActivityResult(requestCode, resultCode, data);
    }
}
