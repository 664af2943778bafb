/*
 * Sends results from Java into the game's script engine by evaluating one function call per result
 * on the GL thread.
 */
package org.cocos2dx.javascript.sdk;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/** Answers JS: each constant names the JS function that is called with the JSON. */
public class JavaToJsApi {

    public enum JSAPI {
        Js_onUserAreaInfo,
        Js_onGoogleLoginSuccess,
        Js_onGoogleLoginCancel,
        Js_onGoogleLoginError,
        Js_onGooglePaySuccess,
        Js_onGooglePayError,
        Js_onconsumeSuccess,
        Js_onconsumeError
    }

    public static void call(JSAPI api, String json) {
        // json is inserted as it is, so it must be a valid script expression; e.g.
        // Js_onGoogleLoginCancel with {"result":"1"} becomes
        // Js_onGoogleLoginCancel({"result":"1"}).
        final String script = api.name() + "(" + json + ")";
        // Evaluation is queued to the GL thread, so the script may run after call returns.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
