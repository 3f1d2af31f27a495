package com.lanveria.googleLogin;

import com.lanveria.activity.BaseActivity;

import R2.IdentityClient;
import p2.SignInApiOptions;

/** Google sign-in: the Lua id waiting for the answer, and the identity client that signs out. */
public class GoogleLoginManager {
    private static GoogleLoginManager instance;
    public static int callbackId;
    public IdentityClient client;

    public static GoogleLoginManager getInstance() {
        if (instance == null) {
            instance = new GoogleLoginManager();
            instance.client = new IdentityClient(BaseActivity.getActivity(), new SignInApiOptions());
        }
        return instance;
    }
}
