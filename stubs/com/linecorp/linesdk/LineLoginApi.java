// Stand-in for the LINE SDK's login: no LINE app or account here, so a login answers cancelled and a logout not signed in.
package com.linecorp.linesdk;

import android.app.Activity;

public class LineLoginApi {
    public interface Listener {
        /** profile: the signed-in player's JSON, or null. */
        void onResult(boolean success, String profile);
    }

    public static void login(Activity activity, Listener listener) {
        listener.onResult(false, null);
    }

    public static void logout(Listener listener) {
        listener.onResult(false, null);
    }
}
