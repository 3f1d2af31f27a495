// Stand-in for Firebase Analytics: no Firebase project here, every report is written to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("logEvent " + name);
        // A null params Bundle throws here, unlike Firebase, whose logEvent accepts null params.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            text.append(' ').append(key).append('=').append(value).append(':').append(value.getClass().getSimpleName());
        }
        Log.i("FirebaseAnalytics", text.toString());
    }

    public void setUserId(String id) {
        Log.i("FirebaseAnalytics", "setUserId " + id);
    }
}
