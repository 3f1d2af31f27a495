package org.cocos2dx.lua;

import android.os.Bundle;

import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCommunication;

import widget.StartDialog;

/**
 * The launcher activity: hands BaseActivity the Lua entry and the start dialog before its setup
 * runs, and adds the JS bridge to the engine's web views.
 */
public class AppActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mLuaCall = LuaCommunication.getInstance();
        mStartDialog = new StartDialog(this);
        JSInject.init();
        super.onCreate(savedInstanceState);
    }
}
