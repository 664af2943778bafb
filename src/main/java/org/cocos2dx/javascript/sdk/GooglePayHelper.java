/*
 * Buys one-time in-app products through the Play Billing client and reports to an SDKPayCallback.
 * The constructor connects once and only logs the setup outcome. pay saves the callback and
 * launches the purchase flow, whose result comes back through onPurchasesUpdated. consumePurchase
 * consumes a bought item by its token. queryAndConsumePurchase reports owned purchases again as
 * successes.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class GooglePayHelper implements PurchasesUpdatedListener {
    private static final String TAG = "GooglePayHelper";
    private BillingClient mBillingClient;
    /**
     * Set by each pay call and used only by onPurchasesUpdated; the other two methods use the
     * callback passed to them.
     */
    private SDKPayCallback mPayCallback;

    public GooglePayHelper(Activity activity) {
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).build();
        // The connection outcome is only logged; pay does not wait for it.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.e(TAG, "onBillingSetupFinished " + responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    public void pay(Activity activity, String mallId, SDKPayCallback callback) {
        mPayCallback = callback;
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(mallId)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.launchBillingFlow(activity, params);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // On OK, each purchase in the list reports success with its package name, token and SKU;
        // e.g. buying gem_1 gives one call with SKU gem_1.
        if (responseCode == BillingResponse.OK) {
            for (Purchase purchase : purchases) {
                mPayCallback.onPaySuccess(purchase.getPackageName(), purchase.getPurchaseToken(), purchase.getSku());
            }
        } else if (responseCode == BillingResponse.USER_CANCELED) {
            // A user cancel is reported as code 0; any other failure passes the billing response
            // code through.
            mPayCallback.onPayFail(0, "pay cancel");
        } else {
            mPayCallback.onPayFail(responseCode, "pay error");
        }
    }

    public void consumePurchase(String token, final SDKPayCallback callback) {
        // The answer arrives later on this listener, not before consumePurchase returns.
        mBillingClient.consumeAsync(token, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                if (responseCode == BillingResponse.OK) {
                    callback.onconsumeSuccess(purchaseToken);
                } else {
                    callback.onconsumeFail(responseCode, "consume error");
                }
            }
        });
    }

    public void queryAndConsumePurchase(SDKPayCallback callback) {
        // queryPurchases answers synchronously; on any code other than OK, nothing is reported.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() == BillingResponse.OK) {
            for (Purchase purchase : result.getPurchasesList()) {
                // Nothing is consumed here: each owned purchase is only handed to onPaySuccess,
                // and the caller must consume it separately.
                callback.onPaySuccess(purchase.getPackageName(), purchase.getPurchaseToken(), purchase.getSku());
            }
        }
    }
}
