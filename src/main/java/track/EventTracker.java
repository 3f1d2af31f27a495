/*
 * Forwards plain event names, without parameters, to a single Facebook AppEventsLogger held by a
 * lazily created singleton.
 */
package track;

import com.facebook.appevents.AppEventsLogger;

import app.AppManager;

/** Reports app events to Facebook. */
public class EventTracker {
    private static EventTracker instance;
    /**
     * The logger is built when the singleton is first created, reading AppManager's application at
     * that moment.
     */
    private final AppEventsLogger logger = AppEventsLogger.newLogger(AppManager.getInstance().application);

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void logEvent(String eventName) {
        logger.logEvent(eventName);
    }
}
