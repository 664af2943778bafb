package org.cocos2dx.javascript.sdk;

/**
 * VKLoginHelper passes its verified flag as gender.
 */
public interface SDKLoginCallback {

    void onLoginSuccess(String openId, String nickname,String avatar,String gender);

    void onLoginFail(int code, String msg);

    void onLoginCancel(int code,String msg);

}
