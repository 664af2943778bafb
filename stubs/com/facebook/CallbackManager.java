// Stand-in for Facebook's CallbackManager: hands a result to the callback registered for its request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, FacebookCallback> callbacks = new HashMap<>();
    private final Map<Integer, Function<Intent, ?>> results = new HashMap<>();

    // Not part of the public CallbackManager, which only has onActivityResult; the login and share
    // stubs use it to tie a request code to a callback.
    public <T> void register(int requestCode, FacebookCallback<T> callback, Function<Intent, T> result) {
        callbacks.put(requestCode, callback);
        results.put(requestCode, result);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(results.get(requestCode).apply(data));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("result code " + resultCode));
        }
        return true;
    }
}
