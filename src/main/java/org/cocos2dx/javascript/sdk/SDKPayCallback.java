/*
 * Result callbacks for purchase and consume flows; SDKHelper overrides all four each time.
 */
package org.cocos2dx.javascript.sdk;

public interface SDKPayCallback {

    void onPaySuccess(String packageName, String token, String productId);
    void onconsumeSuccess(String googleOrder);

    void onPayFail(int code, String msg);
    void onconsumeFail(int code, String msg);

}
