// Stand-in for Play billing's BillingFlowParams, its own builder.
package com.android.billingclient.api;

public class BillingFlowParams {
    String sku;

    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setSku(String sku) {
        this.sku = sku;
        return this;
    }

    /**
     * The type is ignored here, unlike the real builder.
     */
    public BillingFlowParams setType(String type) {
        return this;
    }

    public BillingFlowParams build() {
        return this;
    }
}
