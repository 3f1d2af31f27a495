// Stand-in for the Catappult (AppCoins) billing client: no wallet here, so every call answers
// BILLING_UNAVAILABLE with no purchases.
package com.appcoins.sdk.billing;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class AppcoinsBillingClient {
    public interface Listener {
        /** items: the purchases' JSON. */
        void onResult(int responseCode, List<String> items);
    }

    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public AppcoinsBillingClient(Context context) {
    }

    public void launchBillingFlow(Activity activity, String sku, String developerPayload, Listener listener) {
        listener.onResult(BILLING_UNAVAILABLE, Collections.emptyList());
    }

    public void queryPurchases(Listener listener) {
        listener.onResult(BILLING_UNAVAILABLE, Collections.emptyList());
    }

    public void consume(String purchaseToken, Listener listener) {
        listener.onResult(BILLING_UNAVAILABLE, Collections.emptyList());
    }
}
