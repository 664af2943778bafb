// Stand-in for Facebook's LoginManager: starts the login screen for a result (64206).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final int REQUEST_CODE = 64206;

    public static LoginManager getInstance() {
        return new LoginManager();
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // Each OK result sets the current Profile from the intent extras; the real LoginResult
        // holds an access token, this one nothing.
        callbackManager.register(REQUEST_CODE, callback, data -> {
            Profile.setCurrentProfile(new Profile(data));
            return new LoginResult();
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
