/*
 * Watches the default network for an activity. register builds a NetworkCallback on the
 * application context and registers it with ConnectivityManager. It keeps both the activity and
 * the callback in public fields so that they can be unregistered later.
 */
package monitor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import connectivity.NetworkCallback;

/** Registers a network callback on the activity; BaseActivity.onDestroy unregisters it. */
public class NetworkMonitor {
    public static NetworkMonitor instance;
    public Object activity;
    public Object networkCallback;

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public void register(Activity activity) {
        this.activity = activity;
        // The callback gets the application context rather than the activity.
        NetworkCallback callback = new NetworkCallback(activity.getApplicationContext());
        ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(callback);
        networkCallback = callback;
    }
}
