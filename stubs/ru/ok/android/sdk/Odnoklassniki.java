// Stand-in for the OK (Odnoklassniki) SDK's login: no OK app or account here, so a login answers cancelled.
package ru.ok.android.sdk;

import android.app.Activity;

public class Odnoklassniki {
    public interface Listener {
        /** token: the access token, or null. */
        void onResult(boolean success, String token);
    }

    public static void requestAuthorization(Activity activity, Listener listener) {
        listener.onResult(false, null);
    }
}
