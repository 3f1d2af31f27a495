/*
 * Reports an error message to Firebase Crashlytics as a non-fatal exception.
 */
package com.lanveria.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {
    public static void recordError(String error) {
        // Requires a non-null string; messages of length 0 or 1 are dropped.
        if (error.length() > 1) {
            Throwable throwable = new Throwable(error);
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }
}
