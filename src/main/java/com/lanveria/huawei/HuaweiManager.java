/*
 * Signs a Huawei account in and out for Lua through one AccountAuthService, which initHuawei
 * builds and doLogin also builds on demand when it was never built.
 */
package com.lanveria.huawei;

import com.huawei.hms.support.account.AccountAuthService;

import H2.LuaCallback;
import app.AppManager;

/** Huawei account sign-in for Lua: {"result":1,"account":...}, or result 0 when cancelled. */
public class HuaweiManager {
    private static HuaweiManager instance;
    private AccountAuthService service;

    public static HuaweiManager getInstance() {
        if (instance == null) {
            instance = new HuaweiManager();
        }
        return instance;
    }

    public void initHuawei() {
        service = new AccountAuthService(AppManager.getInstance().application);
    }

    public void doLogin(int luaFunId) {
        if (service == null) {
            initHuawei();
        }
        // A cancelled sign-in answers result 0 and any other outcome answers 1, with the account
        // passed along either way.
        service.signIn((cancelled, account) -> LuaCallback.answer(luaFunId, "result", cancelled ? 0 : 1, "account", account));
    }

    public void logout() {
        // Does nothing when neither initHuawei nor doLogin has built the service.
        if (service != null) {
            service.signOut();
        }
    }
}
