/*
 * Bridges the JavaScript game layer to native login, payment, sharing, analytics and ad helpers
 * through static methods. initSDK must run first: it stores the Activity that every later method
 * reads, builds the Google login, Firebase, Facebook event, pay and AdMob helpers, and sets sInit,
 * which doLogin checks. Most entry points take a JSON object string that parseParams flattens into
 * a Bundle of strings. Results return to JS through JavaToJsApi.call as small JSON strings. The
 * pending purchase id is kept in the "orderInfo" SharedPreferences and shared by doPay,
 * isPaySuccess and queryHistoryPay.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import c.b.b.d.i.d_2;
import c.b.b.d.i.i;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.l;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.javascript.AppflyerMgr;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {

    public static final String TAG = "SDKHelper";
    private static int sLoginCallback;
    private static FirebaseHelper firebaseHelper;
    private static GoogleLoginHelper mLoginHelper;
    private static VKLoginHelper vkLoginHelper;
    private static FacebookLoginHelper fbLoginHelper;
    private static FacebookShareHelper fbShareHelper;
    private static GooglePayHelper mPayHelper;
    private static boolean sInit = false;
    private static int sPayCallback;
    private static int sUploadTokenCallback;
    /**
     * Holds the push token only when no upload callback is set; it stays empty until the
     * asynchronous task started in initSDK succeeds, so a login that finishes earlier sends an
     * empty FCM_Token.
     */
    private static String FCM_Token = "";
    /**
     * Set by each doPay call and read only when that call's success callback fires, so a second
     * doPay before the first completes replaces the id the first would report and store.
     */
    private static String orderId = "";
    private static String orderInfo = "";
    /**
     * Last loginType passed to doLogin, including unknown values; onActivityResult uses it to
     * choose which login helper receives a result.
     */
    private static int iLoginType;
    /**
     * Changed only by doShare channels 0 and 1; the value 1 lets onActivityResult forward request
     * code 64207 to the share helper.
     */
    private static int iShareType;
    private static FbLogEventHelper fbEventHelper;

    public static Activity sActivity;
    public static GoogleAdMobHelper googleAdMobHelper;
    /**
     * Base subtracted from System.currentTimeMillis by trackingGameTime.
     */
    public static long startGameTime;


    /*
     * 初始化
     */
    public static void initSDK(Activity activity) {

        // Must be assigned first: the next call passes it to AppflyerMgr, and every later method
        // and callback reads this static.
        sActivity = activity;
        AppflyerMgr.GetInstance().initActivity(sActivity);
        Log.e(TAG, "initSDK11111");
        /*
         * 初始化谷歌登录
         */
        mLoginHelper = new GoogleLoginHelper(activity);

        //初始化firebase
        firebaseHelper = new FirebaseHelper(activity);

        // 初始化facebook事件上传对象

        fbEventHelper = new FbLogEventHelper(activity);

        // 初始化支付
        mPayHelper = new GooglePayHelper(activity);

        //初始化广告
        googleAdMobHelper = new GoogleAdMobHelper(activity);


        /**
         * 推送开启
         */
        FirebaseInstanceId.i().j().b(new d_2<l>() {
            @Override
            public void a(i<l> task) {
                // The task completes asynchronously, possibly after initSDK returns or after a
                // login; when task.p() is false the task.k() value is only logged and no token is
                // stored.
                if (!task.p()) {
                    Log.w("谷歌FCM推送", "getInstanceId failed", task.k());
                    return;
                }
                // Get new Instance ID token
                String token = task.l().a();
                Log.e("Google_token", token);
                // uploadToken decides whether the value is kept in FCM_Token for later login
                // payloads.
                uploadToken(token);
            }
        });
        // Reached only after every helper above was constructed; until then doLogin returns
        // without calling back to JS.
        sInit = true;
    }


    /*
     * 获取用户地区信息
     */
    public static void getUserAreaInfo() {
        // Currency.getInstance below throws IllegalArgumentException when the default locale's
        // country is not a supported ISO 3166 code, for example a language-only locale, so no JS
        // callback is sent then.
        Log.e(TAG, "getUserAreaInfo");
        //获取货币
        String currency = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        // 获取当前语言
        String language = Locale.getDefault().getLanguage();
        // 获取国家
        String country = Locale.getDefault().getCountry();
        // Values are inserted without escaping; for an en_US default locale the string is
        // {"currency":"USD","language":"en","country":"US"}.
        String userAreaInfo = String.format("{\"currency\":\"%s\",\"language\":\"%s\",\"country\":\"%s\"}",
                currency, language, country);
        JavaToJsApi.call(JavaToJsApi.JSAPI.Js_onUserAreaInfo, userAreaInfo);
    }

    /*
     * 谷歌登录
     */
    public static void doLogin(String params) {

        Log.d("sdk", "doLogin");
        // Without initSDK the request is dropped silently, so JS receives none of the three login
        // events.
        if (!sInit)
            return;

        // One callback object serves all three login helpers, so Google, Facebook and VK results
        // all reach the Js_onGoogleLogin events.
        SDKLoginCallback loginCallbacks = new SDKLoginCallback() {
            @Override
            public void onLoginSuccess(String openId, String nickname, String avatar, String gender) {
                // Every value passes through jsonString, so quotes are escaped and a null field
                // arrives as the text "null" rather than JSON null.
                String userInfo = String.format("{\"openId\":%s,\"nickName\":%s,\"avatar\":%s,\"FCM_Token\":%s,\"gender\":%s}", jsonString(openId), jsonString(nickname), jsonString(avatar), jsonString(FCM_Token), jsonString(gender));
                Log.e("登录成功、用户信息", userInfo);
                JavaToJsApi.call(JavaToJsApi.JSAPI.Js_onGoogleLoginSuccess, userInfo);
                firebaseHelper.setUserId(openId);
            }

            @Override
            public void onLoginFail(int code, String msg) {
                Log.e("登录失败", "" + code);
                code = 0;
                String errorMsg = String.format("{\"result\":\"%s\"}", code);

                JavaToJsApi.call(JavaToJsApi.JSAPI.Js_onGoogleLoginError, errorMsg);
            }

            @Override
            public void onLoginCancel(int code, String msg) {
                Log.e("取消登录", "" + code);
                // The helper's own code becomes the result string; code 1 from VKLoginHelper's
                // cancel path gives {"result":"1"}.
                String cancelMsg = String.format("{\"result\":\"%s\"}", code);
                JavaToJsApi.call(JavaToJsApi.JSAPI.Js_onGoogleLoginCancel, cancelMsg);
            }
        };
        // parseParams returns null for text that is not a JSON object, and Integer.valueOf throws
        // NumberFormatException when loginType is missing or not an integer.
        Bundle loginInfo = parseParams(params);
        int loginType = Integer.valueOf(loginInfo.getString("loginType"));

        Log.e("loginType = ", loginType + "");
        // Recorded before dispatch so onActivityResult can route the result to the helper that
        // started the flow; unknown types are recorded too and then match no case there.
        iLoginType = loginType;
        switch (loginType) {
            case 5://google登陆 5
                // The Google helper normally exists from initSDK; the Facebook and VK helpers are
                // built on first use and reused for later logins.
                if (mLoginHelper == null) {
                    mLoginHelper = new GoogleLoginHelper(sActivity);
                }
                mLoginHelper.login(sActivity, loginCallbacks);
                break;
            case 6://facebook 6
                if (fbLoginHelper == null) {
                    fbLoginHelper = new FacebookLoginHelper(sActivity);
                }
                fbLoginHelper.login(sActivity, loginCallbacks);
                break;
            case 7://vk 7
                if (vkLoginHelper == null) {
                    vkLoginHelper = new VKLoginHelper(sActivity);
                }
                vkLoginHelper.login(sActivity, loginCallbacks);
                break;
            default:
                Log.d("sdk", "doLogin loginType error");
                break;
        }
    }

    /*
     * 分享
     * 参数 shareChannel(1=facebook)
     * 参数 shareType(1分享链接)
     *  参数 url
     * *  参数 quote
     */

    public static void doShare(String params) {
        Log.e("doShare<-----------", "");
        Bundle shareInfo = parseParams(params);
        // Both channel values must be integer strings; a missing key makes Integer.valueOf throw
        // NumberFormatException.
        int shareChannel = Integer.valueOf(shareInfo.getString("shareChannel"));
        int shareType = Integer.valueOf(shareInfo.getString("shareType"));
        String url = shareInfo.getString("url");
        String gameContent = shareInfo.getString("quote");
        Log.e("shareChannel = ", shareChannel + "");
        // Channel 0 only resets iShareType; channel 1 shares a link only when shareType is 1; any
        // other channel keeps the previous iShareType and shares nothing.
        switch (shareChannel) {
            case 0:
                iShareType = 0;
                break;
            case 1:
                iShareType = 1;
                if (fbShareHelper == null) {
                    fbShareHelper = new FacebookShareHelper(sActivity);
                }
                if (shareType == 1) {
                    //分享链接
                    fbShareHelper.toShareUrl(url, gameContent);
                }
                break;
        }


    }

    public static void doPay(String params) {

        // Expects orderId, mallId and price keys; price must parse as a double because the success
        // callback converts it with Double.valueOf.
        final Bundle payInfo = parseParams(params);
        orderId = payInfo.getString("orderId");
        String mallId = payInfo.getString("mallId");
        final String price = payInfo.getString("price");
        Log.d("sdk", "dopay" + " price =" + price);
        // mallId is passed to the pay helper as the product to buy; the outcome arrives later
        // through the callback below.
        mPayHelper.pay(sActivity, mallId, new SDKPayCallback() {
            @Override
            public void onconsumeSuccess(String msg) {

            }

            @Override
            public void onPaySuccess(String msg, String token, String productId) {

                // A result of "1" marks success; queryHistoryPay sends the same JSON shape for
                // purchases it finds.
                String userInfo = String.format("{\"result\":\"%s\",\"packageName\":%s,\"productId\":%s,\"order_token\":%s,\"order_id\":%s}", "1", jsonString(msg), jsonString(productId), jsonString(token), jsonString(orderId));
                Log.e("支付成功", userInfo);
                JavaToJsApi.call(JavaToJsApi.JSAPI.Js_onGooglePaySuccess, userInfo);
                // Persisting the id lets isPaySuccess see a pending reward even after a restart;
                // commit writes synchronously before the analytics calls run.
                SharedPreferences sp = sActivity.getSharedPreferences("orderInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("orderId", orderId);
                editor.commit();
                //调用firebase
                firebaseHelper.logPayEvent(productId, Double.valueOf(price));
                fbEventHelper.logPayEvent(productId, Double.valueOf(price));
                // For price "4.99" the AF event name is "doPay_4.99" with an empty value.
                afTrackEvent("doPay_"+price, "");

            }

            @Override
            public void onconsumeFail(int code, String msg) {

            }

            @Override
            public void onPayFail(int code, String msg) {
                String payErrorMsg;

                // Result codes shared with onconsumeFail: 0 when the helper reports code 0, 2 for
                // any other code, and 1 only on success.
                if (code == 0) {
                    //用户取消
                    payErrorMsg = String.format("{\"result\":\"%s\"}", "0");
                } else {
                    //支付失败问题
                    payErrorMsg = String.format("{\"result\":\"%s\"}", "2");
                }
                JavaToJsApi.call(JavaToJsApi.JSAPI.Js_onGooglePayError, payErrorMsg);
            }
        });
    }


    /*
     * 消耗订单，成功后通知JS发奖
     */

    public static void isPaySuccess(String params) {
        Bundle paymentResultInfo = parseParams(params);
        String orderToken = paymentResultInfo.getString("orderToken");
        final String googleOrder = paymentResultInfo.getString("googleOrder");
        // The purchase is consumed by orderToken; googleOrder is only echoed back to JS.
        mPayHelper.consumePurchase(orderToken, new SDKPayCallback() {
            @Override
            public void onconsumeSuccess(String msg) {
                SharedPreferences sp = sActivity.getSharedPreferences("orderInfo", Context.MODE_PRIVATE);
                String orderIdOld = sp.getString("orderId", "");
                Log.e("sdk", "onconsumeSuccess orderIdOld =" + orderIdOld);
                // JS is told to grant the reward only when doPay stored an orderId; the id is
                // cleared either way, so a repeated consume success gives no second
                // Js_onconsumeSuccess.
                if (!orderIdOld.equals("")) {
                    String json = String.format("{\"googleOrder\":%s}", jsonString(googleOrder));
                    Log.e("发奖", json);
                    JavaToJsApi.call(JavaToJsApi.JSAPI.Js_onconsumeSuccess, json);
                }
                cleanOrderId();
            }

            @Override
            public void onPaySuccess(String msg, String token, String productId) {

            }

            @Override
            public void onPayFail(int code, String msg) {

            }

            @Override
            public void onconsumeFail(int code, String msg) {
                String payErrorMsg;

                if (code == 0) {
                    //用户取消
                    payErrorMsg = String.format("{\"result\":\"%s\"}", "0");
                } else {
                    //支付失败问题
                    payErrorMsg = String.format("{\"result\":\"%s\"}", "2");
                }
                JavaToJsApi.call(JavaToJsApi.JSAPI.Js_onconsumeError, payErrorMsg);
            }

        });
    }


    /*
     * 查询历史订单
     */
    public static void queryHistoryPay() {


        // Each purchase the helper reports is sent to JS as a pay success carrying the stored
        // orderId, which is empty after cleanOrderId.
        mPayHelper.queryAndConsumePurchase(new SDKPayCallback() {
            @Override
            public void onconsumeSuccess(String msg) {

            }

            @Override
            public void onPaySuccess(String msg, String token, String productId) {
                SharedPreferences sp = sActivity.getSharedPreferences("orderInfo", Context.MODE_PRIVATE);
                String orderId = sp.getString("orderId", "");
                String userInfo = String.format("{\"result\":\"%s\",\"packageName\":%s,\"productId\":%s,\"order_token\":%s,\"order_id\":%s}", "1",
                        jsonString(msg), jsonString(productId), jsonString(token), jsonString(orderId));
                Log.e("查询历史订单成功", userInfo);
                JavaToJsApi.call(JavaToJsApi.JSAPI.Js_onGooglePaySuccess, userInfo);

            }

            @Override
            public void onconsumeFail(int code, String msg) {

            }

            @Override
            public void onPayFail(int code, String msg) {

            }
        });
    }

    /*
     * 清空订单号
     */
    public static void cleanOrderId() {
        Log.e("清空orderId1111", "11");
        // Writes an empty string instead of removing the key; isPaySuccess treats empty as no
        // pending order.
        SharedPreferences sp = sActivity.getSharedPreferences("orderInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("orderId", "");
        editor.commit();
    }


    /*
     * getDeviceId
     */
    public static String getDeviceId() {
        String serial = Build.SERIAL;
        // Thirteen Build fields each add one digit, their length mod 10, after the prefix "35",
        // giving 15 characters; a 7-character BOARD adds 7 and a 12-character MODEL adds 2.
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        // The two int hash codes are sign-extended into the UUID's high and low halves, so the
        // result depends only on these build values and the serial.
        UUID uuid = new UUID(devIdShort.hashCode(), serial.hashCode());
        Log.e("getDeviceId", uuid + "");
        return uuid.toString();
    }

    /*
     * 展示协议
     */
    public static void showProtocolWebView(String params) {
        // Expects the page address under the "html" key.
        Bundle URLinfo = parseParams(params);
        final String url = URLinfo.getString("html");
        // The WebView and dialog are built on the UI thread, as Android requires for views.
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webView = new WebView(sActivity);
                webView.loadUrl(url);
                new AlertDialog.Builder(sActivity).setView(webView).show();
            }
        });
    }

    //result结果返回
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult requestCode : " + requestCode);
        // Routing follows the last doLogin type, and each branch also requires its helper's
        // request code; 282 is the code VKLoginHelper starts its intent with.
        switch (iLoginType) {
            case 5:
                if (mLoginHelper != null && requestCode == GoogleLoginHelper.RC_SIGN_IN) {
                    mLoginHelper.onActivityResult(requestCode, resultCode, data);
                }

                break;
            case 6:
                if (fbLoginHelper != null && requestCode == 64206) {
                    fbLoginHelper.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 7:
                if (vkLoginHelper != null && requestCode == 282) {
                    vkLoginHelper.onActivityResult(requestCode, resultCode, data);
                }
                break;

        }
        // Checked independently of the login switch, so a result with code 64207 is forwarded
        // whenever the last share used channel 1.
        switch (iShareType) {
            case 1:
                if (fbShareHelper != null && requestCode == 64207) {
                    fbShareHelper.onActivityResult(requestCode, resultCode, data);
                }
                break;

        }

    }


    public static void setUploadTokenCallback(int callback) {
        sUploadTokenCallback = callback;

    }

    public static void uploadToken(String token) {

        // With no upload callback set (0), the token is kept in FCM_Token so the login success
        // JSON can carry it.
        if (sUploadTokenCallback != 0) {
            HashMap<String, String> data = new HashMap<>();
            data.put("FCM_Token", token);
        } else {
            FCM_Token = token;
        }
    }

    /**
     * Produces a quoted, escaped JSON string literal; String.valueOf turns null into the text null
     * first.
     */
    private static String jsonString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Flattens only the top level and reads every value with getString, so {"loginType":5} yields
     * the string "5"; text that is not a JSON object returns null.
     */
    public static Bundle parseParams(String jsonStr) {
        Bundle bundle = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            bundle = new Bundle();
            JSONArray jsonArray = jsonObject.names();
            for (int i = 0; i < jsonArray.length(); i++) {
                String key = jsonArray.getString(i);
                String value = jsonObject.getString(key);
                bundle.putString(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return bundle;
    }


    /**
     * Sends a named event and string value through AppflyerMgr with the stored Activity; doPay
     * uses it with the "doPay_" prefix.
     */
    public static void afTrackEvent(String eventName, String eventValue) {
        //上报AF事件
        AppflyerMgr.GetInstance().TrackEvent(sActivity, eventName, eventValue);
    }

    /*
     * trackingAccount
     */

    public static void trackingAccount(String params) {

        Bundle trackingInfo = parseParams(params);

        // Type 0 logs a login and 1 a registration to both analytics helpers; any other number
        // does nothing.
        int type = Integer.valueOf(trackingInfo.getString("type"));
        String accountId = trackingInfo.getString("accountId");
        Log.e("trackingAccount type", String.valueOf(type));
        Log.e("trackingAccount", accountId);
        switch (type) {
            case 0://登录
                firebaseHelper.logLoginEvent(accountId);
                fbEventHelper.logLoginEvent(accountId);
                break;
            case 1://注册
                firebaseHelper.logRegisterEvent(accountId);
                fbEventHelper.logRegisterEvent(accountId);
                break;
        }
    }

    //游戏事件
    public static void trackingGameEvent(String params) {
        Bundle gameEvent = parseParams(params);
        String eventName = gameEvent.getString("eventName");
        String accountId = gameEvent.getString("accountId");
        Log.e("trackingGameEvent1", eventName);
        Log.e("trackingGameEvent2", accountId);
        // Each game event goes to both analytics helpers with the same name and account id.
        firebaseHelper.logGameEvent(eventName, accountId);
        fbEventHelper.logGameEvent(eventName, accountId);

    }

    //支付
    public static void trackingPay(String params) {


        Bundle payEvent = parseParams(params);
        // Here the params' orderId is passed where doPay passes productId, and money must parse as
        // a double.
        String orderId = payEvent.getString("orderId");
        String orderValue = payEvent.getString("money");
        firebaseHelper.logPayEvent(orderId, Double.valueOf(orderValue));
        fbEventHelper.logPayEvent(orderId, Double.valueOf(orderValue));
    }

    //trackGameTime
    public static void trackingGameTime() {
        // The elapsed milliseconds are only written to the log.
        long sTime = System.currentTimeMillis() - startGameTime;
        Log.e("qimo", String.valueOf(sTime));

    }

    //显示广告
    public static void showAdMob() {
        // Calls the static GoogleAdMobHelper method, not the instance built in initSDK.
        GoogleAdMobHelper.showVideoAd();
    }

}
