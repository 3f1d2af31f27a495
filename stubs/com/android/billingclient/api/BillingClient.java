// Stand-in for Google Play Billing's client: no Play Store here, so every call answers
// BILLING_UNAVAILABLE with no products and no purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BillingClient {
    public interface Listener {
        /** items: the products' or purchases' JSON. */
        void onResult(int responseCode, List<String> items);
    }

    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public BillingClient(Context context) {
    }

    public void queryProductDetails(List<String> productIds, Listener listener) {
        listener.onResult(BILLING_UNAVAILABLE, Collections.emptyList());
    }

    public void launchBillingFlow(Activity activity, String productId, Listener listener) {
        listener.onResult(BILLING_UNAVAILABLE, Collections.emptyList());
    }

    public void queryPurchases(Listener listener) {
        listener.onResult(BILLING_UNAVAILABLE, Collections.emptyList());
    }

    public void consume(String purchaseToken, Listener listener) {
        listener.onResult(BILLING_UNAVAILABLE, Collections.emptyList());
    }
}
