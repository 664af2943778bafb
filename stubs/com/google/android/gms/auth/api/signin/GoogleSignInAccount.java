// Stand-in for Google sign-in's account, read from the sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {
    private final Intent data;

    /**
     * Has only id, name and photo, unlike the real account's email and tokens.
     */
    GoogleSignInAccount(Intent data) {
        this.data = data;
    }

    public String getId() {
        return data.getStringExtra("id");
    }

    public String getDisplayName() {
        return data.getStringExtra("name");
    }

    public Uri getPhotoUrl() {
        String photo = data.getStringExtra("photo");
        return photo == null ? null : Uri.parse(photo);
    }
}
