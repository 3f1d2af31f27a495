/*
 * Routes numbered ad and analytics actions from the game onto one shared cached thread pool.
 * dispatchAction chooses a task type and an index from the action number, copying any needed JSON
 * fields into the caller's parameter map first. BaseActivity.onDestroy shuts this executor down.
 */
package com.lanveria.ad;

import adtasks.ActionTask;
import adtasks.MapTask;
import adtasks.UidTask;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import events.EventLogTask;

public class AdmobileManager {
    public static AdmobileManager instance;
    /**
     * Shared by every dispatched task; after BaseActivity.onDestroy shuts it down, further execute
     * calls are rejected by the executor.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static AdmobileManager getInstance() {
        if (instance == null) {
            instance = new AdmobileManager();
        }
        return instance;
    }

    /**
     * Reads required keys with getInt or getString, which throw JSONException when a key is
     * missing, before anything is queued; the caller's map is changed in place, and unknown types
     * are ignored.
     */
    public final void dispatchAction(int type, JSONObject jsonObject, HashMap<String, String> parameters) throws JSONException {
        switch (type) {
            // Types 1, 3, 8 and 9 map to ActionTask indices 0 to 3 and need no input data.
            case 1:
                executor.execute(new ActionTask(0));
                break;
            case 3:
                executor.execute(new ActionTask(1));
                break;
            case 8:
                executor.execute(new ActionTask(2));
                break;
            case 9:
                executor.execute(new ActionTask(3));
                break;
            case 2:
                // The game id is stored as a decimal string, since the parameter map only holds
                // strings.
                parameters.put("gameId", "" + jsonObject.getInt("gameId"));
                executor.execute(new MapTask(parameters, 0));
                break;
            case 4:
                String currencyCode = jsonObject.getString("currencyCode");
                String amount = jsonObject.getString("pay_money");
                String transactionId = jsonObject.getString("orderId");
                parameters.put("currencyCode", currencyCode);
                parameters.put("pay_money", amount);
                parameters.put("orderId", transactionId);
                executor.execute(new MapTask(parameters, 1));
                break;
            case 5:
                parameters.put("recall_extra", jsonObject.getString("recall_extra"));
                executor.execute(new MapTask(parameters, 2));
                break;
            case 6:
                parameters.put("gameTime", "" + jsonObject.optInt("gameTime"));
                executor.execute(new MapTask(parameters, 3));
                break;
            case 7:
                JSONObject params = jsonObject.optJSONObject("params");
                HashMap<String, ?> map = null;
                if (params != null) {
                    // read the backing map of the JSONObject through reflection
                    try {
                        Field field = JSONObject.class.getDeclaredField("nameValuePairs");
                        field.setAccessible(true);
                        map = (HashMap<String, ?>) field.get(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String eventName = jsonObject.optString("eventName");
                executor.execute(new EventLogTask(eventName, 18, map));
                break;
            case 101:
                // The uid comes from the caller's map rather than the JSON, and is null if the key
                // is absent.
                String uid = parameters.get("uid");
                executor.execute(new UidTask(uid, 0));
                break;
            default:
                break;
        }
    }
}
