package A0;

import android.util.Log;

import com.lanveria.googleLogin.GoogleLoginManager;

import H2.LuaCallback;
import f3.GoogleTask;

/**
 * Holds one object (client) for a role chosen by mode: 0 the Play Games client that GamesHolder
 * hands out; 10 the listener that LogoutHelper calls once the Facebook logout is done; 14 the
 * success listener of the Google sign-in, which answers GoogleLoginManager.callbackId.
 */
public class TaskWrapper implements Runnable, GoogleTask.OnSuccess {
    public final Object client;

    public TaskWrapper(int mode, Object client) {
        this.client = client;
    }

    @Override
    public void run() {
        Log.i("FacebookLogout", "logged out");
    }

    @Override
    public void onSuccess(Object result) {
        LuaCallback.answer(GoogleLoginManager.callbackId, "result", 1, "data", String.valueOf(result));
    }
}
