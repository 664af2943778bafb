// Stand-in for Facebook's ShareDialog: starts the share screen (64207) with the extras url and quote.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static final int REQUEST_CODE = 64207;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        // Any OK result yields an empty Sharer.Result, without the post id the real result can
        // carry.
        callbackManager.register(REQUEST_CODE, callback, data -> new Sharer.Result());
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent("com.facebook.SHARE")
                .putExtra("url", String.valueOf(content.contentUrl))
                .putExtra("quote", content.quote);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
