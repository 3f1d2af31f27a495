package com.lanveria.googlePay;

import com.android.billingclient.api.BillingClient;
import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import H2.LuaCallback;
import app.AppManager;

/**
 * Google Play purchases for Lua. A call with an id answers it with {"result":1|0,"code":...,
 * "data":[...]}; the undelivered purchases go to Lua's onUndeliveredGoods, after up to MAX_RETRY
 * more tries while the store answers an error.
 */
public class GooglePayManager {
    private static final int MAX_RETRY = 3;
    private static GooglePayManager instance;
    private final BillingClient client = new BillingClient(AppManager.getInstance().application);
    private int retry;

    public static GooglePayManager getInstance() {
        if (instance == null) {
            instance = new GooglePayManager();
        }
        return instance;
    }

    public void queryProductDetails(int luaFunId, List<String> productIds) {
        client.queryProductDetails(productIds, (code, items) -> reply(luaFunId, code, items));
    }

    /** {"pid": product id} */
    public void startPurchase(int luaFunId, String json) {
        try {
            String productId = new JSONObject(json).getString("pid");
            client.launchBillingFlow(BaseActivity.getActivity(), productId, (code, items) -> reply(luaFunId, code, items));
        } catch (JSONException e) {
            LuaCallback.answer(luaFunId, "result", 0, "error", e.getMessage());
        }
    }

    public void queryPurchases() {
        client.queryPurchases((code, items) -> {
            if (code != BillingClient.OK && retry < MAX_RETRY) {
                retry++;
                queryPurchases();
                return;
            }
            retry = 0;
            LuaCallManager.callLuaGlobal("onUndeliveredGoods", LuaCallback.json("result", code == BillingClient.OK ? 1 : 0,
                    "code", code, "data", new JSONArray(items)));
        });
    }

    /** Lua will take the goods later: the undelivered purchases are asked for again, with fresh tries. */
    public void resetRetry() {
        retry = 0;
        queryPurchases();
    }

    /** {"purchaseToken": token of the delivered purchase}; the outcome goes to Lua's onConsumed. */
    public void consumePurchase(String json) {
        String token = json;
        try {
            token = new JSONObject(json).getString("purchaseToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.consume(token, (code, items) -> LuaCallManager.callLuaGlobal("onConsumed",
                LuaCallback.json("result", code == BillingClient.OK ? 1 : 0, "code", code)));
    }

    private static void reply(int luaFunId, int code, List<String> items) {
        LuaCallback.answer(luaFunId, "result", code == BillingClient.OK ? 1 : 0, "code", code, "data", new JSONArray(items));
    }
}
