package com.lanveria.line;

import android.content.Intent;
import android.net.Uri;

import com.lanveria.activity.BaseActivity;
import com.linecorp.linesdk.LineLoginApi;

import org.json.JSONException;
import org.json.JSONObject;

import H2.LuaCallback;

/** LINE for Lua: login, logout, and sharing a text ({"content"}) through the LINE app. */
public class LineManager {
    private static LineManager instance;

    public static LineManager getInstance() {
        if (instance == null) {
            instance = new LineManager();
        }
        return instance;
    }

    public void login(int luaFunId, String param) {
        LineLoginApi.login(BaseActivity.getActivity(),
                (success, profile) -> LuaCallback.answer(luaFunId, "result", success ? 1 : 0, "profile", profile));
    }

    /** Answers result 1 once the LINE app has the text, 0 when the param is bad or the phone has no LINE app. */
    public void share(int luaFunId, String param) {
        try {
            String content = new JSONObject(param).getString("content");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/" + Uri.encode(content)));
            if (intent.resolveActivity(BaseActivity.getActivity().getPackageManager()) != null) {
                BaseActivity.getActivity().startActivity(intent);
                LuaCallback.answer(luaFunId, "result", 1);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallback.answer(luaFunId, "result", 0);
    }

    public void logout(int luaFunId, String param) {
        LineLoginApi.logout((success, profile) -> LuaCallback.answer(luaFunId, "result", success ? 1 : 0));
    }
}
