// Stand-in for the Cocos2d-x engine's helper: preferences, clipboard and the writable path.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
    private static Activity sActivity;
    /** Set true once the activity is created and while it is resumed; false while paused. */
    static boolean sActivityVisible;

    static void init(Activity activity) {
        sActivity = activity;
        sActivityVisible = true;
    }

    public static boolean isActivityVisible() {
        return sActivityVisible;
    }

    private static SharedPreferences prefs() {
        return sActivity.getApplicationContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    /**
     * A value stored under another type throws ClassCastException here; the engine's helper
     * catches that and converts a stored String or number instead.
     */
    public static boolean getBoolForKey(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void setBoolForKey(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getIntegerForKey(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void setIntegerForKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getStringForKey(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static String getWritablePath() {
        return sActivity.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    public static String getClipboard() {
        ClipboardManager clipboard = (ClipboardManager) sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
