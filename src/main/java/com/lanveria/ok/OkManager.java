/*
 * Asks the OK SDK for authorization over the current activity and answers luaFunId with result 1
 * or 0 from the success flag, plus the token the SDK passes.
 */
package com.lanveria.ok;

import com.lanveria.activity.BaseActivity;

import H2.LuaCallback;
import ru.ok.android.sdk.Odnoklassniki;

/** OK sign-in for Lua: {"result":1,"token":...}, or result 0 when cancelled. */
public class OkManager {
    private static OkManager instance;

    public static OkManager getInstance() {
        if (instance == null) {
            instance = new OkManager();
        }
        return instance;
    }

    public void login(int luaFunId) {
        Odnoklassniki.requestAuthorization(BaseActivity.getActivity(),
                (success, token) -> LuaCallback.answer(luaFunId, "result", success ? 1 : 0, "token", token));
    }
}
