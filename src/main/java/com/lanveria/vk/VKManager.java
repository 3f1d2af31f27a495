/*
 * Starts VK login over the current activity and answers luaFunId with result 1 or 0 from the
 * success flag, plus the token the SDK passes.
 */
package com.lanveria.vk;

import com.lanveria.activity.BaseActivity;
import com.vk.api.sdk.VK;

import H2.LuaCallback;

/** VK sign-in for Lua: {"result":1,"token":...}, or result 0 when cancelled. */
public class VKManager {
    private static VKManager sInstance;

    public static VKManager getsInstance() {
        if (sInstance == null) {
            sInstance = new VKManager();
        }
        return sInstance;
    }

    public void login(int luaFunId) {
        VK.login(BaseActivity.getActivity(), (success, token) -> LuaCallback.answer(luaFunId, "result", success ? 1 : 0, "token", token));
    }
}
