/*
 * One lazily created AppManager holds the application and the activity in front; both are public
 * fields filled by other code and stay null until then.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Holds the application and, through LifecycleCallbacks, the activity in front. */
public class AppManager {
    private static AppManager instance;
    public Application application;
    public Activity currentActivity;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public Context getContext() {
        return application;
    }
}
