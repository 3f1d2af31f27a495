/*
 * Maps the default network's transport to a NetworkState, checking WIFI, then cellular, then
 * ethernet.
 */
package z1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import i1.NetworkState;

public class NetworkUtils {
    /** The kind of the default network, NONE when there is none. */
    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        // A missing active network and missing capabilities both end up as NONE.
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return NetworkState.NONE;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkState.WIFI;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkState.MOBILE;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkState.ETHERNET;
        }
        // Reached when capabilities exist but none of the three checked transports is present.
        return NetworkState.OTHER;
    }
}
