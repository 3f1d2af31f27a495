/*
 * Pushes the network state to the global Lua function onNetworkChanged whenever the system reports
 * the default network available or lost, reading the state fresh through NetworkUtils rather than
 * from the Network argument.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.lanveria.entity.luaManager.LuaCallManager;

import z1.NetworkUtils;

/** Tells Lua the network state each time the default network comes or goes. */
public class NetworkCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Kept so that each callback can ask NetworkUtils for the current state.
     */
    private final Context context;

    public NetworkCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAvailable(Network network) {
        LuaCallManager.callLuaGlobal("onNetworkChanged", NetworkUtils.getNetworkState(context).toString());
    }

    @Override
    public void onLost(Network network) {
        LuaCallManager.callLuaGlobal("onNetworkChanged", NetworkUtils.getNetworkState(context).toString());
    }
}
