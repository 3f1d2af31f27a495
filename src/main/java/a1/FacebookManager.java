/*
 * Keeps one lazily created FacebookManager whose activity is refreshed on every getInstance call,
 * plus a static CallbackManager that the login registers with.
 */
package a1;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.lanveria.activity.BaseActivity;

import java.util.Collections;

import H2.LuaCallback;

/** Facebook: the activity its dialogs open over, the shared callback manager, and the login. */
public class FacebookManager {
    private static FacebookManager instance;
    public static CallbackManager callbackManager = new CallbackManager();
    public Object activity;

    public static FacebookManager getInstance() {
        if (instance == null) {
            instance = new FacebookManager();
        }
        // Refreshed on every call, so dialogs open over the activity in front now, not the one
        // from the first call.
        instance.activity = BaseActivity.getActivity();
        return instance;
    }

    public static void startLogin(LuaCallback callback) {
        // The LuaCallback is registered before logIn starts, so it is in place to receive the
        // login result.
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        LoginManager.getInstance().logIn((Activity) getInstance().activity, Collections.singletonList("public_profile"));
    }
}
