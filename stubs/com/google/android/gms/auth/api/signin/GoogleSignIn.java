// Stand-in for Google sign-in: reads the account from the screen's extras id, name, photo, or fails with statusCode.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import c.b.b.d.i.i;

import com.google.android.gms.common.api.ApiException;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static i<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.getStringExtra("id") != null) {
            return new i<>(new GoogleSignInAccount(data), null);
        }
        String status = data == null ? null : data.getStringExtra("statusCode");
        return new i<>(null, new ApiException(status == null ? 12501 : Integer.parseInt(status)));
    }
}
