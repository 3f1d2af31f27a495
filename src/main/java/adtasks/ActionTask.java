package adtasks;

import adtrack.AdTracker;

/** Reports one of the ad events that carry no data: 0 login, 1 registration, 2 tutorial done, 3 level up. */
public class ActionTask implements Runnable {
    private static final String[] EVENTS = {"af_login", "af_complete_registration", "af_tutorial_completion", "af_level_achieved"};
    private final int index;

    public ActionTask(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        AdTracker.trackEvent(EVENTS[index], null);
    }
}
