package events;

import java.util.Map;

import adtrack.AdTracker;

/** Reports an ad event that Lua names, with its values. */
public class EventLogTask implements Runnable {
    private final String eventName;
    private final Map<String, ?> values;

    public EventLogTask(String eventName, int mode, Map<String, ?> values) {
        this.eventName = eventName;
        this.values = values;
    }

    @Override
    public void run() {
        AdTracker.trackEvent(eventName, values);
    }
}
