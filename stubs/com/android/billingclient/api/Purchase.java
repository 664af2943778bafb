// Stand-in for Play billing's Purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String packageName;
    private final String purchaseToken;
    private final String sku;

    /**
     * Built from three plain values, unlike the real Purchase, which is parsed from the store's
     * JSON and its signature.
     */
    Purchase(String packageName, String purchaseToken, String sku) {
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
        this.sku = sku;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
