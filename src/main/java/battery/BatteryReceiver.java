/*
 * Converts the level and scale extras of each received intent into one integer percentage string.
 */
package battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.lanveria.entity.luaManager.LuaCallManager;

/** Hands each battery change to Lua's onBatteryChanged as the level in percent. */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer math, e.g. level 45 of scale 50 gives 90; a missing level gives -1 * 100 / 100 =
        // -1 with the default scale.
        LuaCallManager.callLuaGlobal("onBatteryChanged", String.valueOf(level * 100 / scale));
    }
}
