// Stand-in for the AppsFlyer SDK: no attribution service here; events are written to logcat, and
// conversion data answers that the service is unavailable.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        Log.i("AppsFlyer", "init " + devKey);
        return this;
    }

    public void start(Context context) {
        Log.i("AppsFlyer", "start " + context.getPackageName());
        if (listener != null) {
            listener.onConversionDataFail("attribution service unavailable");
        }
    }

    public void logEvent(Context context, String eventName, Map<String, ?> eventValues) {
        Log.i("AppsFlyer", "logEvent " + eventName + " " + eventValues);
    }

    public void setCustomerUserId(String id) {
        Log.i("AppsFlyer", "setCustomerUserId " + id);
    }
}
