/*
 * Runs a VK sign-in and turns its outcome into SDKLoginCallback calls. login either takes a direct
 * path or sends an explicit intent to the VK app with request code 282; SDKHelper.onActivityResult
 * must then pass the result to onActivityResult. That method's listener retries once, reports
 * cancel or failure, or starts requestPostData. requestPostData queries users.get on a new thread
 * and reports the first user's data. mCallBack is replaced by each login, while sActivity and
 * isAUTH are static and shared by all instances.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import c.c.a.a.r.a_2;
import c.c.a.a.r.b_2;
import c.c.a.a.r.d_2;
import c.c.a.a.w.g;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class VKLoginHelper {
    private SDKLoginCallback mCallBack;
    public static Activity sActivity;
    private static String TAG = "VKSdk";
    /**
     * True while the intent path is in progress; it lets one reason-1 result trigger a single
     * retry before later ones count as a cancel.
     */
    private static boolean isAUTH = false;
    public VKLoginHelper(Activity activity) {


        // SDKHelper builds this helper lazily and reuses it, so logOut runs only on the first VK
        // login.
        logOut();

    }

    //AUTH
    private void LoginAUTH(Activity activity){
        Intent intent = new Intent("com.vkontakte.android.action.SDK_AUTH");
        intent.putExtras(new d_2(c.c.a.a.d_2.f(activity)).e());
        intent.setPackage("com.vkontakte.android");
        try {
            // SDKHelper.onActivityResult forwards only results with this request code.
            activity.startActivityForResult(intent, 282);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the intent, isAUTH is cleared so the fallback call that
            // follows gets no extra retry in onActivityResult.
            isAUTH = false;
            c.c.a.a.d_2.j(activity);
        }
    }

    public void logOut() {
        Log.i(TAG, "logout");
        c.c.a.a.d_2.m();
    }

    /**
     * @param activity 界面上下文
     */
    public void login(final Activity activity, SDKLoginCallback callback) {
        // Stored statically because the result listener's retry needs it later.
        sActivity = activity;
        mCallBack = callback;
        // Both checks on the VK package must pass for the direct path; otherwise the intent path
        // runs with isAUTH set.
        if (g.f(sActivity, "com.vkontakte.android") && g.g(sActivity, "com.vkontakte.android.action.SDK_AUTH")) {
            Log.e(TAG,"直接跳转VK");
            c.c.a.a.d_2.j(sActivity);
        }else {
            //登录：通过隐式意图跳转VK
            Log.e(TAG,"通过隐式意图跳转VK");
            // Set before launching so the first reason-1 result in onActivityResult retries
            // instead of reporting a cancel.
            isAUTH = true;
            LoginAUTH(sActivity);
        }

    }
    /**
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        c.c.a.a.d_2.n(requestCode, resultCode, data, new b_2() {
            @Override
            public void a(int reason) {
                Log.e(TAG,  "onLoginFailed:"+reason);
                // Trace: on the intent path the first reason 1 clears isAUTH and retries; a second
                // reason 1 reports onLoginCancel(1, ...), and any other reason reports
                // onLoginFail(0, ...) at once.
                if (isAUTH && reason == 1){
                    isAUTH = false;
                    c.c.a.a.d_2.j(sActivity);
                }else if (reason == 1){
                    mCallBack.onLoginCancel(1,"VKlogin onCancel");
                }else {
                    mCallBack.onLoginFail(0,"VKlogin ERROR");
                }
            }

            @Override
            public void b(a_2 res) {
                // Cleared on success so a later direct-path login starts with no pending retry.
                isAUTH = false;
                // Only userId and accessToken feed the profile request; email, creation time and
                // phone are only logged.
                int  userId= res.h();
                String accessToken=res.b();
                String email=res.d();
                long created=res.c();
                String phone=res.e();

                Log.e(TAG, "userId:"+userId);
                Log.e(TAG, "Email:"+email);
                Log.e(TAG,  "Created:"+created);
                Log.e(TAG,  "Phone:"+phone);
                // Success is reported later by requestPostData, not here.
                requestPostData(userId+"",accessToken);
            }
        });

    }


    //请求数据
    public void requestPostData(final String userId, final String accessToken) {
        //在子线程中请求用户信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The base address can be replaced through the vk.api.url system property; the
                    // query carries the user id, the access token and the requested photo and
                    // verified fields.
                    URL url = new URL(System.getProperty("vk.api.url", "https://api.vk.com") + "/method/users.get?user_ids="+userId+"&access_token="+accessToken+"&fields=photo_200_orig,verified&v=5.131");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    int repCode=conn.getResponseCode();
                    Log.e(TAG, "connection.getResponseCode():" + repCode);

                    // Any status other than 200 reports onLoginFail(0, ...) without reading the
                    // body.
                    if (repCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuffer buffer = new StringBuffer();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                        }
                        reader.close();
                        JSONObject msg = new JSONObject(buffer.toString());
                        Log.e(TAG, "msg:" + msg);

                        // getJSONArray throws when the body has no response array, such as an
                        // error reply, and the catch below then reports failure.
                        JSONArray response = msg.getJSONArray("response");
                        Log.e(TAG, "response:" + response);
                        // An empty array is reported as a failure with code 0, not through
                        // onLoginCancel, although its message says onCancel.
                        if (response.length()!=0) {
                            Log.e(TAG, "response:" + response);
                            JSONObject object= response.getJSONObject(0);
                            // getString throws for any missing field, so a user without
                            // photo_200_orig or verified fails the whole login.
                            String userId=object.getString("id");
                            String firstName=object.getString("first_name");
                            String lastName=object.getString("last_name");
                            String verified=object.getString("verified");
                            String userIcon=object.getString("photo_200_orig");

                            // Names join last name first with no separator: first_name "Ann" and
                            // last_name "Lee" give "LeeAnn". The callback runs on this worker
                            // thread, not the UI thread.
                            mCallBack.onLoginSuccess(userId,lastName+firstName,userIcon,verified);

                        } else {
                            Log.e(TAG,  "msg:" + msg.optString("json"));
                            mCallBack.onLoginFail(0,"VKlogin onCancel");
                        }
                    } else {
                        mCallBack.onLoginFail(0,"VKlogin ERROR");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network, stream and JSON errors all end here with the same failure code 0.
                    mCallBack.onLoginFail(0,"VKlogin ERROR");
                }

            }
        }).start();
    }


}
