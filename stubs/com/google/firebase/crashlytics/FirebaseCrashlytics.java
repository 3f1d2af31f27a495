// Stand-in for Firebase Crashlytics: no Firebase project here, every report is written to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recordException", throwable);
    }

    public void setCustomKey(String key, int value) {
        Log.i("FirebaseCrashlytics", "setCustomKey " + key + "=" + value);
    }

    public void setCustomKey(String key, String value) {
        Log.i("FirebaseCrashlytics", "setCustomKey " + key + "=" + value);
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", "log " + message);
    }

    public void setUserId(String id) {
        Log.i("FirebaseCrashlytics", "setUserId " + id);
    }
}
