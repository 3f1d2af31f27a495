package com.lanveria.activity;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.lanveria.entity.luaManager.LuaCallManager;

import org.cocos2dx.lib.Cocos2dxHelper;

import widget.StartDialog;

/**
 * Two roles, by constructor: built with the activity it is the start dialog's dismiss callback;
 * built with the referrer client it listens for the install-referrer service's answer.
 */
public class ActivityCallback implements StartDialog.DismissCallback, InstallReferrerStateListener {
    private final Object owner;

    public ActivityCallback(BaseActivity activity) {
        owner = activity;
    }

    public ActivityCallback(InstallReferrerClient client) {
        owner = client;
    }

    /** The dialog is gone once the engine is ready: Lua's callback gets an empty answer, as without a dialog. */
    @Override
    public void onDismiss(int luaFunId) {
        LuaCallManager.callLua(luaFunId, "");
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient client = (InstallReferrerClient) owner;
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            Log.i("InstallReferrer", client.getInstallReferrer().getInstallReferrer());
        } else {
            Log.w("InstallReferrer", "referrer service answered " + responseCode);
        }
        Cocos2dxHelper.setBoolForKey("checkInstallAD", true);
        client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
