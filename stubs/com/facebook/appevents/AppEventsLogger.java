// Stand-in for the Facebook SDK's app-event logger: no Facebook service here, events are written to logcat.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    /** Would activate the app with Facebook; written to logcat. */
    public static void activateApp(Application application, String applicationId) {
        Log.i("FacebookSdk", "activateApp " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", "logEvent " + eventName);
    }
}
