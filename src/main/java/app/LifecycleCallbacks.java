/*
 * Writes each created or resumed activity into the shared AppManager and clears it when that same
 * activity is destroyed; the other lifecycle events are ignored.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps AppManager's current activity up to date. */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final AppManager manager;

    public LifecycleCallbacks(AppManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set at creation as well as on resume, so the field is filled before the first onResume.
        manager.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        manager.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if the destroyed activity is still current: if B resumed before A is
        // destroyed, B stays.
        if (manager.currentActivity == activity) {
            manager.currentActivity = null;
        }
    }
}
