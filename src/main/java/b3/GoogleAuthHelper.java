package b3;

import com.lanveria.googleLogin.GoogleLoginManager;

import H2.LuaCallback;
import f3.GoogleTask;

/** Google sign-in failures for Lua; built with 7 it is the sign-in task's failure listener. */
public class GoogleAuthHelper implements GoogleTask.OnFailure {
    public GoogleAuthHelper(int mode) {
    }

    /** Google Play services are missing or too old on this phone. */
    public static void notifyUnavailable(int luaFunId) {
        LuaCallback.answer(luaFunId, "result", 0, "error", "Google Play services unavailable");
    }

    @Override
    public void onFailure(Exception exception) {
        LuaCallback.answer(GoogleLoginManager.callbackId, "result", 0, "error", String.valueOf(exception.getMessage()));
    }
}
