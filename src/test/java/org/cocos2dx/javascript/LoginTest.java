/*
 * Drives the login paths through SDKHelper.doLogin with loginType 5, 6 and 7, answers each login
 * screen, and compares the scripts sent to JavaScript.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sun.net.httpserver.HttpServer;
import com.vk.api.UsersGetServer;

import java.util.Arrays;

import org.cocos2dx.javascript.sdk.SDKHelper;
import org.junit.Test;

public class LoginTest extends AppTest {

    private static String user(String id, String name, String avatar, String gender) {
        return "Js_onGoogleLoginSuccess({\"openId\":\"" + id + "\",\"nickName\":\"" + name + "\",\"avatar\":\"https:\\/\\/example.org\\/"
                + avatar + "\",\"FCM_Token\":\"" + logs("Google_token").get(0) + "\",\"gender\":\"" + gender + "\"})";
    }

    @Test
    public void googleLoginCarriesTheCachedTokenAndAnswersUserCancelAndError() {
        // The token is uploaded while setUploadTokenCallback is 1, and the flag goes back to 0
        // before login; user() expects it from the Google_token log.
        SDKHelper.setUploadTokenCallback(1);
        SDKHelper.uploadToken("not cached");
        SDKHelper.setUploadTokenCallback(0);
        SDKHelper.doLogin("{\"loginType\":5}");
        // Result -1 is RESULT_OK and 0 is RESULT_CANCELED; this first login succeeds with the
        // given id, name and photo.
        answer(-1, "id", "g1", "name", "Gina", "photo", "https://example.org/g.png");
        SDKHelper.doLogin("{\"loginType\":5}");
        answer(0);
        SDKHelper.doLogin("{\"loginType\":5}");
        // A cancel carrying status 10 must end as an error with result 0, while the bare cancel
        // before it ends as a cancel with 12501.
        answer(0, "statusCode", "10");
        assertEquals(Arrays.asList(user("g1", "Gina", "g.png", ""), "Js_onGoogleLoginCancel({\"result\":\"12501\"})",
                "Js_onGoogleLoginError({\"result\":\"0\"})"), js());
    }

    @Test
    public void facebookLoginAnswersTheUser() {
        SDKHelper.doLogin("{\"loginType\":6}");
        answer(-1, "id", "f1", "name", "Fay", "picture", "https://example.org/f.png");
        assertEquals(Arrays.asList(user("f1", "Fay", "f.png", "")), js());
    }

    @Test
    public void vkLoginLoadsTheUserFromUsersGetAndUnknownUserIsAnError() throws Exception {
        // A local server on a free port answers users.get, and vk.api.url points the requests at
        // it.
        HttpServer server = UsersGetServer.start(0);
        System.setProperty("vk.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
        SDKHelper.doLogin("{\"loginType\":7}");
        assertEquals("com.vkontakte.android.action.SDK_AUTH", answer(-1, "user_id", "1", "access_token", "t1").intent.getAction());
        // The user is loaded on another thread, so awaitJs waits for the script; gender arrives as
        // 0.
        assertEquals(user("1", "DoeJane", "jane.jpg", "0"), awaitJs(0));
        assertFalse(logs("sdk").contains("doLogin loginType error"));
        SDKHelper.doLogin("{\"loginType\":7}");
        // An unknown user id 99, and later an empty access token, each end in the error script
        // with result 0.
        answer(-1, "user_id", "99", "access_token", "t1");
        assertEquals("Js_onGoogleLoginError({\"result\":\"0\"})", awaitJs(1));
        SDKHelper.doLogin("{\"loginType\":7}");
        answer(-1, "user_id", "1", "access_token", "");
        assertEquals("Js_onGoogleLoginError({\"result\":\"0\"})", awaitJs(2));
        server.stop(0);
    }

    @Test
    public void vkCancelOnTheIntentPathRetriesOnceThroughVkScreen() {
        SDKHelper.doLogin("{\"loginType\":7}");
        // The first cancel sends nothing to JS and opens a second screen, com.vk.auth.LOGIN;
        // cancelling that screen reports a cancel with result 1.
        answer(0);
        assertEquals(0, js().size());
        assertEquals("com.vk.auth.LOGIN", answer(0).intent.getAction());
        assertEquals(Arrays.asList("Js_onGoogleLoginCancel({\"result\":\"1\"})"), js());
        // With checkActivities on, only resolvable intents start; once com.vk.auth.LOGIN resolves,
        // a new login opens that screen first.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("com.vk.auth.LOGIN"), new ResolveInfo());
        SDKHelper.doLogin("{\"loginType\":7}");
        assertEquals("com.vk.auth.LOGIN", answer(0).intent.getAction());
    }
}
