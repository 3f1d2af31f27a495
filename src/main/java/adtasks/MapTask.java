package adtasks;

import java.util.Map;

import adtrack.AdTracker;

/** Reports one of the ad events that carry values: 0 game entered, 1 purchase, 2 recall, 3 game time. */
public class MapTask implements Runnable {
    private static final String[] EVENTS = {"enter_game", "af_purchase", "recall", "game_time"};
    private final Map<String, String> values;
    private final int index;

    public MapTask(Map<String, String> values, int index) {
        this.values = values;
        this.index = index;
    }

    @Override
    public void run() {
        AdTracker.trackEvent(EVENTS[index], values);
    }
}
