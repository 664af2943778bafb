/*
 * Opens the Facebook share dialog for a link with a quote. The constructor builds one dialog for
 * the activity and registers a listener that only writes success, cancel or error to the log under
 * FacebookShare, so the caller gets no answer. Results reach that listener only when the activity
 * passes them to onActivityResult.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShareHelper {
    private static final String TAG = "FacebookShare";
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    public FacebookShareHelper(Activity activity) {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e(TAG, "share success");
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "share cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "share error", error);
            }
        });
    }

    /**
     * Builds link content from url and quote and shows it in the dialog made in the constructor;
     * the outcome appears only in the log.
     */
    public void toShareUrl(String url, String quote) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(quote)
                .build();
        shareDialog.show(content);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
