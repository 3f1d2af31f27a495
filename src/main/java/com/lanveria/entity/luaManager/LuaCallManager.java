package com.lanveria.entity.luaManager;

import com.lanveria.luaCall.LuaCall;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * The join between Lua and LuaCall: the engine's Lua bridge calls callJava, and every answer goes
 * back to Lua through callLua on the GL thread.
 */
public class LuaCallManager {
    public static LuaCallManager instance;
    public static LuaCall luaCall;

    /** Runs the public (int, String) method of luaCall that Lua names. */
    public static void callJava(String method, int luaFunId, String param) throws ReflectiveOperationException {
        luaCall.getClass().getMethod(method, int.class, String.class).invoke(luaCall, luaFunId, param);
    }

    public static void callLua(final int luaFunId, final String value) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(
                () -> Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunId, value));
    }

    /** Hands a value to a global Lua function, for news that no call asked for. */
    public static void callLuaGlobal(final String function, final String value) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(
                () -> Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, value));
    }
}
