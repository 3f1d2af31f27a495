/*
 * Wraps Huawei in-app purchases for Lua. Each call that carries a Lua id parses its JSON param and
 * hands the values to one shared IapClient. That id is then answered through reply once the client
 * calls back, while a param that fails to parse answers result 0 with the parse error at once.
 * checkUndelivered pushes owned purchases to a global Lua function instead, since no single call
 * waits for them. The static methods reach the client through getInstance, so the first of them
 * builds the singleton.
 */
package com.lanveria.huawei;

import com.huawei.hms.iap.IapClient;
import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import H2.LuaCallback;
import app.AppManager;

/**
 * Huawei purchases for Lua. A call with an id answers it with {"result":1|0,"code":...,"data":[...]};
 * the undelivered purchases go to Lua's onUndeliveredGoods.
 */
public class HuaweiPayManager {
    private static HuaweiPayManager instance;
    /**
     * Reads AppManager's application when the manager is first created through getInstance.
     */
    private final IapClient client = new IapClient(AppManager.getInstance().application);

    public static HuaweiPayManager getInstance() {
        if (instance == null) {
            instance = new HuaweiPayManager();
        }
        return instance;
    }

    /** {"pids": [product ids]} */
    public void getProductDetails(int luaFunId, String json) {
        try {
            JSONArray pids = new JSONObject(json).getJSONArray("pids");
            List<String> productIds = new ArrayList<>();
            // Copies the JSON array into a list in order; an empty pids array passes an empty list
            // to the client.
            for (int i = 0; i < pids.length(); i++) {
                productIds.add(pids.getString(i));
            }
            client.obtainProductInfo(productIds, (code, items) -> reply(luaFunId, code, items));
        } catch (JSONException e) {
            LuaCallback.answer(luaFunId, "result", 0, "error", e.getMessage());
        }
    }

    /** {"pid": product id, "orderId": the game's order, handed back with the purchase} */
    public void productpay(int luaFunId, String json) {
        try {
            JSONObject order = new JSONObject(json);
            // orderId may be left out, since optString does not throw when it is absent, while a
            // missing pid throws and answers result 0.
            client.createPurchaseIntent(BaseActivity.getActivity(), order.getString("pid"), order.optString("orderId"),
                    (code, items) -> reply(luaFunId, code, items));
        } catch (JSONException e) {
            LuaCallback.answer(luaFunId, "result", 0, "error", e.getMessage());
        }
    }

    public void checkUndelivered() {
        client.obtainOwnedPurchases((code, items) -> LuaCallManager.callLuaGlobal("onUndeliveredGoods",
                LuaCallback.json("result", code == IapClient.OK ? 1 : 0, "code", code, "data", new JSONArray(items))));
    }

    /** Lua will take the goods later: the undelivered purchases are asked for again. */
    public static void delayDeliverGoods() {
        // Runs the same owned-purchase query as checkUndelivered, so Lua gets the list again
        // through onUndeliveredGoods.
        getInstance().checkUndelivered();
    }

    /** {"purchaseToken": token of the delivered purchase} */
    public static void consumeOrder(int luaFunId, String json) {
        try {
            getInstance().client.consumeOwnedPurchase(new JSONObject(json).getString("purchaseToken"),
                    (code, items) -> reply(luaFunId, code, items));
        } catch (JSONException e) {
            LuaCallback.answer(luaFunId, "result", 0, "error", e.getMessage());
        }
    }

    /**
     * result is 1 only for IapClient.OK; code carries the raw status so Lua can tell failures
     * apart, and items become the data array.
     */
    private static void reply(int luaFunId, int code, List<String> items) {
        LuaCallback.answer(luaFunId, "result", code == IapClient.OK ? 1 : 0, "code", code, "data", new JSONArray(items));
    }
}
