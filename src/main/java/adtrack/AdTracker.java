/*
 * Sends named events, with or without values, to AppsFlyer under the application from AppManager;
 * trackEvent is static, so reporting does not need getInstance.
 */
package adtrack;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import app.AppManager;

/** Reports attribution events to AppsFlyer. */
public class AdTracker {
    private static AdTracker instance;

    public static AdTracker getInstance() {
        if (instance == null) {
            instance = new AdTracker();
        }
        return instance;
    }

    public static void trackEvent(String eventName, Map<String, ?> values) {
        AppsFlyerLib.getInstance().logEvent(AppManager.getInstance().application, eventName, values);
    }
}
