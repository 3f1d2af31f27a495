package H2;

import com.facebook.FacebookCallback;
import com.google.android.play.core.install.InstallException;
import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import f3.GoogleTask;
import permission.PermissionManager;

/**
 * Answers Lua for callbackId. Roles by mode: 1 the app-update task's failure listener; 3, 4 and 5
 * the Facebook login, share and invite callbacks; 6 the microphone permission callback. Built
 * empty, it only carries the id (the network check).
 */
public class LuaCallback implements FacebookCallback, GoogleTask.OnFailure, PermissionManager.Callback {
    public int callbackId;

    public LuaCallback() {
    }

    public LuaCallback(int callbackId, int mode) {
        this.callbackId = callbackId;
    }

    public LuaCallback(Object manager, int callbackId, int mode) {
        this(callbackId, mode);
    }

    /** Sends Lua a JSON object made of the given keys and values, in that order. */
    public static void answer(int luaFunId, Object... keysAndValues) {
        LuaCallManager.callLua(luaFunId, json(keysAndValues));
    }

    public static String json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject(map).toString();
    }

    @Override
    public void onFailure(Exception exception) {
        answer(callbackId, "result", 0, "code", ((InstallException) exception).getErrorCode());
    }

    @Override
    public void onSuccess(Object result) {
        answer(callbackId, "result", 1, "data", String.valueOf(result));
    }

    @Override
    public void onCancel() {
        answer(callbackId, "result", 0, "cancel", true);
    }

    @Override
    public void onError(Exception error) {
        answer(callbackId, "result", 0, "error", String.valueOf(error.getMessage()));
    }

    @Override
    public void onGranted() {
        answer(callbackId, "isPermit", true, "isFirst", true);
    }

    @Override
    public void onDenied() {
        answer(callbackId, "isPermit", false, "isFirst", true);
    }
}
