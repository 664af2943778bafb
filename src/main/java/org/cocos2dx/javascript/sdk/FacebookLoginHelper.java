/*
 * Runs Facebook login and reports the outcome through an SDKLoginCallback. The constructor
 * registers one listener with LoginManager. login stores the callback and opens the login flow.
 * The activity must pass its results to onActivityResult, so the CallbackManager can dispatch them
 * to that listener.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookLoginHelper {
    private CallbackManager callbackManager;
    /**
     * Set by each login call and read by the listener, so the most recent caller receives the
     * outcome.
     */
    private SDKLoginCallback mCallBack;

    public FacebookLoginHelper(Activity activity) {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The user comes from the SDK's current profile, not from loginResult; the avatar
                // is asked for at 200 by 200 pixels, and the last argument is always empty.
                Profile profile = Profile.getCurrentProfile();
                mCallBack.onLoginSuccess(profile.getId(), profile.getName(), String.valueOf(profile.getProfilePictureUri(200, 200)), "");
            }

            @Override
            public void onCancel() {
                // A cancel is reported with code 1; an error is reported with code 0 and the
                // exception's message.
                mCallBack.onLoginCancel(1, "Facebook login cancel");
            }

            @Override
            public void onError(FacebookException error) {
                mCallBack.onLoginFail(0, error.getMessage());
            }
        });
    }

    public void login(Activity activity, SDKLoginCallback callback) {
        mCallBack = callback;
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
