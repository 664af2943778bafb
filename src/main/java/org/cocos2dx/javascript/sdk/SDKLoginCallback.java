package org.cocos2dx.javascript.sdk;

/**
 * VKLoginHelper passes, in this order, the id, display name, photo URL and verified flag.
 */
public interface SDKLoginCallback {

    void onLoginSuccess(String userName, String token,String picUrl,String verified);

    void onLoginFail(int code, String msg);

    void onLoginCancel(int code,String msg);

}
