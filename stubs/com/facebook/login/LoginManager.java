// Stand-in for the Facebook SDK's login manager: no Facebook app or account here, so a login answers cancelled.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        this.callback = callback;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        callback.onCancel();
    }

    public void logOut() {
    }
}
