// Stand-in for Facebook's Profile, read from the login screen's result extras "id", "name" and "picture".
package com.facebook;

import android.content.Intent;
import android.net.Uri;

public class Profile {
    private static Profile currentProfile;
    private final Intent data;

    public Profile(Intent data) {
        this.data = data;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return data.getStringExtra("id");
    }

    public String getName() {
        return data.getStringExtra("name");
    }

    /**
     * Ignores width and height, which the real Profile puts into the picture URI.
     */
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse(String.valueOf(data.getStringExtra("picture")));
    }
}
