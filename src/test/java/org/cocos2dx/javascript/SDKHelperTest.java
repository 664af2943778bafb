/*
 * Tests SDKHelper's smaller entry points, each checked through the log, the scripts sent to JS or
 * Robolectric shadows: game time, area info, device id, JSON parsing, account, game, pay and
 * AppsFlyer events, the protocol page, sharing and rewarded ads.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.javascript.sdk.SDKHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class SDKHelperTest extends AppTest {

    @Test
    public void trackingGameTimeLogsTheTimeSinceStart() {
        long started = SDKHelper.startGameTime;
        SDKHelper.trackingGameTime();
        long logged = Long.parseLong(logs("qimo").get(0));
        // The logged value must be at least 0, no more than the time elapsed since startGameTime,
        // and under one minute.
        assertTrue(logged >= 0 && logged <= System.currentTimeMillis() - started && logged < 60000);
    }

    @Test
    public void areaInfoAnswersJsAndNothingWithoutCountry() {
        SDKHelper.getUserAreaInfo();
        // The default test locale gives USD, en and US.
        assertEquals(Arrays.asList("Js_onUserAreaInfo({\"currency\":\"USD\",\"language\":\"en\",\"country\":\"US\"})"), js());
        // A locale without a country has no currency, so getUserAreaInfo throws
        // IllegalArgumentException and sends no second script.
        Locale.setDefault(new Locale("en"));
        assertThrows(IllegalArgumentException.class, SDKHelper::getUserAreaInfo);
        assertEquals(1, js().size());
    }

    @Test
    public void deviceIdIsAStableUuidAndMalformedJsonParsesToNull() {
        String id = SDKHelper.getDeviceId();
        // Round-tripping through UUID.fromString shows the id is in canonical UUID form; a second
        // call must return the same id.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, SDKHelper.getDeviceId());
        // Malformed JSON gives null rather than an exception.
        assertNull(SDKHelper.parseParams("{bad"));
    }

    @Test
    public void trackingAccountLogsLoginOrRegistrationOnly() {
        SDKHelper.trackingAccount("{\"type\":0,\"accountId\":\"a1\"}");
        SDKHelper.trackingAccount("{\"type\":1,\"accountId\":\"a2\"}");
        // Type 0 logs a login, 1 logs a registration, and 2 logs nothing in either logger.
        SDKHelper.trackingAccount("{\"type\":2,\"accountId\":\"a3\"}");
        assertEquals(Arrays.asList("logEvent login Bundle[{account_id=a1}]", "logEvent sign_up Bundle[{account_id=a2}]"),
                logs("FirebaseAnalytics"));
        assertEquals(Arrays.asList("logEvent login Bundle[{account_id=a1}]",
                "logEvent fb_mobile_complete_registration Bundle[{account_id=a2}]"), logs("AppEventsLogger"));
    }

    @Test
    public void gameEventPayAndAppsFlyerEventsAreLogged() {
        SDKHelper.trackingGameEvent("{\"eventName\":\"level_up\",\"accountId\":\"a1\"}");
        // trackingPay sends orderId as the product and money as the price, e.g. 4.99 with
        // fb_content_id=o1.
        SDKHelper.trackingPay("{\"orderId\":\"o1\",\"money\":\"4.99\"}");
        SDKHelper.afTrackEvent("level_up", "5");
        assertEquals("logEvent level_up Bundle[{account_id=a1}]", logs("FirebaseAnalytics").get(0));
        assertTrue(logs("FirebaseAnalytics").get(1).contains("item_id=o1"));
        assertEquals(Arrays.asList("logEvent level_up Bundle[{account_id=a1}]",
                "logEvent fb_mobile_purchase 4.99 Bundle[{fb_content_id=o1}]"), logs("AppEventsLogger"));
        // Index 1 skips the entry AppsFlyer logged earlier.
        assertEquals("trackEvent level_up {af_content=5}", logs("AppsFlyer").get(1));
    }

    @Test
    public void protocolPageLoadsInAWebView() {
        SDKHelper.showProtocolWebView("{\"html\":\"https://example.org/terms\"}");
        // The page loads in a WebView that is the view of the latest alert dialog.
        WebView webView = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("https://example.org/terms", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void facebookShareOpensTheLinkAndGetsItsResultButChannelZeroStartsNothing() {
        // Channel 0 starts no screen; channel 1 opens the Facebook share screen, whose intent
        // carries url and quote as extras.
        SDKHelper.doShare("{\"shareChannel\":0,\"shareType\":1,\"url\":\"https://example.org/g\",\"quote\":\"hi\"}");
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        SDKHelper.doShare("{\"shareChannel\":1,\"shareType\":1,\"url\":\"https://example.org/g\",\"quote\":\"hi\"}");
        IntentForResult share = answer(-1);
        assertEquals("https://example.org/g", share.intent.getStringExtra("url"));
        assertEquals("hi", share.intent.getStringExtra("quote"));
        // Answering -1 reaches the share listener, which logs share success.
        assertEquals("share success", logs("FacebookShare").get(0));
    }

    @Test
    public void showAdMobShowsTheLoadedAdEachTime() {
        SDKHelper.showAdMob();
        SDKHelper.showAdMob();
        // Two log entries show that each call found a loaded ad, so the ad requested after the
        // first show was ready for the second.
        assertEquals(2, logs("RewardedVideoAd").size());
    }
}
