/*
 * Signs in with a Google account and reports to an SDKLoginCallback. login stores the callback and
 * starts the sign-in screen with RC_SIGN_IN. The activity then passes its result to
 * onActivityResult, which reads the account from the returned data.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.Intent;

import c.b.b.d.i.i;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

public class GoogleLoginHelper {
    static final int RC_SIGN_IN = 101;
    // GoogleSignInStatusCodes.SIGN_IN_CANCELLED
    private static final int SIGN_IN_CANCELLED = 12501;
    private GoogleSignInClient mGoogleSignInClient;
    private SDKLoginCallback mCallBack;

    public GoogleLoginHelper(Activity activity) {
        mGoogleSignInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    public void login(Activity activity, SDKLoginCallback callback) {
        mCallBack = callback;
        activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Neither requestCode nor resultCode is checked; the outcome is taken from data alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        i<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // When p() is true, l() holds the signed-in account; otherwise k() is cast to ApiException
        // to read its status code.
        if (task.p()) {
            GoogleSignInAccount account = task.l();
            // A missing photo URL gives null, which String.valueOf turns into the text "null".
            mCallBack.onLoginSuccess(account.getId(), account.getDisplayName(), String.valueOf(account.getPhotoUrl()), "");
            return;
        }
        int statusCode = ((ApiException) task.k()).getStatusCode();
        // Only 12501 counts as a cancel; any other status, such as 10, is reported as a failure
        // carrying that status.
        if (statusCode == SIGN_IN_CANCELLED) {
            mCallBack.onLoginCancel(statusCode, "Google login cancel");
        } else {
            mCallBack.onLoginFail(statusCode, "Google login error");
        }
    }
}
