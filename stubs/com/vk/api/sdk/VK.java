// Stand-in for the VK SDK's login: no VK app or account here, so a login answers cancelled.
package com.vk.api.sdk;

import android.app.Activity;

public class VK {
    public interface Listener {
        /** token: the access token, or null. */
        void onResult(boolean success, String token);
    }

    public static void login(Activity activity, Listener listener) {
        listener.onResult(false, null);
    }
}
