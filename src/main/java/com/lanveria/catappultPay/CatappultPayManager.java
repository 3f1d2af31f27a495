package com.lanveria.catappultPay;

import com.appcoins.sdk.billing.AppcoinsBillingClient;
import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import H2.LuaCallback;
import app.AppManager;

/**
 * Aptoide (Catappult) purchases for Lua. A call with an id answers it with {"result":1|0,
 * "code":...,"data":[...]}; the undelivered purchases go to Lua's onUndeliveredGoods.
 */
public class CatappultPayManager {
    private static CatappultPayManager instance;
    private final AppcoinsBillingClient client = new AppcoinsBillingClient(AppManager.getInstance().application);

    public static CatappultPayManager getInstance() {
        if (instance == null) {
            instance = new CatappultPayManager();
        }
        return instance;
    }

    /** {"pid": product id, "orderId": the game's order, handed back with the purchase} */
    public void pay(int luaFunId, String json) {
        try {
            JSONObject order = new JSONObject(json);
            client.launchBillingFlow(BaseActivity.getActivity(), order.getString("pid"), order.optString("orderId"),
                    (code, items) -> reply(luaFunId, code, items));
        } catch (JSONException e) {
            LuaCallback.answer(luaFunId, "result", 0, "error", e.getMessage());
        }
    }

    /** Lua will take the goods later: the undelivered purchases are asked for again. */
    public void delayDeliverGoods() {
        client.queryPurchases((code, items) -> LuaCallManager.callLuaGlobal("onUndeliveredGoods",
                LuaCallback.json("result", code == AppcoinsBillingClient.OK ? 1 : 0, "code", code, "data", new JSONArray(items))));
    }

    /** {"purchaseToken": token of the delivered purchase} */
    public void consumeOrder(int luaFunId, String json) {
        try {
            client.consume(new JSONObject(json).getString("purchaseToken"), (code, items) -> reply(luaFunId, code, items));
        } catch (JSONException e) {
            LuaCallback.answer(luaFunId, "result", 0, "error", e.getMessage());
        }
    }

    private static void reply(int luaFunId, int code, List<String> items) {
        LuaCallback.answer(luaFunId, "result", code == AppcoinsBillingClient.OK ? 1 : 0, "code", code, "data", new JSONArray(items));
    }
}
