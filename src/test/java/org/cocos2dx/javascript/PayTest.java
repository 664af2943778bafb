/*
 * Checks SDKHelper.doPay, the order id kept in the orderInfo preferences, the pay events sent to
 * analytics, the history replay, and consumption through isPaySuccess.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import java.util.Arrays;

import org.cocos2dx.javascript.sdk.SDKHelper;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class PayTest extends AppTest {

    @After
    public void unpaid() {
        // purchasesAllowed is static, so it is reset after each test to keep one test's purchases
        // from reaching the next.
        BillingClient.purchasesAllowed = false;
    }

    private String keptOrderId() {
        return activity.getSharedPreferences("orderInfo", Context.MODE_PRIVATE).getString("orderId", null);
    }

    /**
     * Allows purchases and pays for gem_1, then parses the last script without
     * Js_onGooglePaySuccess( and its closing parenthesis, and returns its order_token.
     */
    private String pay(String orderId) throws Exception {
        BillingClient.purchasesAllowed = true;
        SDKHelper.doPay("{\"orderId\":\"" + orderId + "\",\"mallId\":\"gem_1\",\"price\":\"0.99\"}");
        String script = js().get(js().size() - 1);
        JSONObject paid = new JSONObject(script.substring("Js_onGooglePaySuccess(".length(), script.length() - 1));
        assertEquals("gem_1", paid.getString("productId"));
        assertEquals(orderId, paid.getString("order_id"));
        assertEquals(orderId, keptOrderId());
        return paid.getString("order_token");
    }

    @Test
    public void payAnswersJsKeepsTheOrderLogsPayEventsAndHistoryReportsIt() throws Exception {
        String token = pay("o1");
        assertTrue(logs("FirebaseAnalytics").get(0).startsWith("logEvent purchase "));
        assertTrue(logs("AppEventsLogger").get(0).startsWith("logEvent fb_mobile_purchase 0.99 "));
        // The event name joins doPay_ with the price; index 1 skips the entry AppsFlyer logged
        // before it.
        assertEquals("trackEvent doPay_0.99 {af_content=}", logs("AppsFlyer").get(1));
        SDKHelper.queryHistoryPay();
        assertTrue(js().get(js().size() - 1).contains("\"order_token\":\"" + token + "\""));
    }

    @Test
    public void rewardIsAnnouncedOnceAndNotAfterCleanOrderId() throws Exception {
        // Consuming the paid token reports googleOrder back and empties the kept order id.
        SDKHelper.isPaySuccess("{\"orderToken\":\"" + pay("o1") + "\",\"googleOrder\":\"g1\"}");
        assertEquals("Js_onconsumeSuccess({\"googleOrder\":\"g1\"})", js().get(1));
        assertEquals("", keptOrderId());
        String second = pay("o2");
        // After cleanOrderId, isPaySuccess on the second token sends no script, so the count stays
        // at 3: two pay successes and one consume.
        SDKHelper.cleanOrderId();
        assertEquals("", keptOrderId());
        SDKHelper.isPaySuccess("{\"orderToken\":\"" + second + "\",\"googleOrder\":\"g2\"}");
        assertEquals(3, js().size());
    }

    @Test
    public void unpaidAndUnknownTokenAreErrors() {
        // Without purchasesAllowed the pay fails, and the unknown token fails to consume; both
        // report result 2.
        SDKHelper.doPay("{\"orderId\":\"o1\",\"mallId\":\"gem_1\",\"price\":\"0.99\"}");
        SDKHelper.isPaySuccess("{\"orderToken\":\"unknown\",\"googleOrder\":\"g0\"}");
        assertEquals(Arrays.asList("Js_onGooglePayError({\"result\":\"2\"})", "Js_onconsumeError({\"result\":\"2\"})"), js());
    }
}
