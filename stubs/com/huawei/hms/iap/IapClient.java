// Stand-in for Huawei's in-app purchases (HMS IAP): no HMS Core here, so every call answers
// SERVICE_UNAVAILABLE with no products and no purchases.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class IapClient {
    public interface Listener {
        /** items: the products' or purchases' JSON. */
        void onResult(int statusCode, List<String> items);
    }

    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    public IapClient(Context context) {
    }

    public void obtainProductInfo(List<String> productIds, Listener listener) {
        listener.onResult(SERVICE_UNAVAILABLE, Collections.emptyList());
    }

    public void createPurchaseIntent(Activity activity, String productId, String developerPayload, Listener listener) {
        listener.onResult(SERVICE_UNAVAILABLE, Collections.emptyList());
    }

    public void obtainOwnedPurchases(Listener listener) {
        listener.onResult(SERVICE_UNAVAILABLE, Collections.emptyList());
    }

    public void consumeOwnedPurchase(String purchaseToken, Listener listener) {
        listener.onResult(SERVICE_UNAVAILABLE, Collections.emptyList());
    }
}
