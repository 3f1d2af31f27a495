// Stand-in for Play services' activity-bound listener tracking: the real one drops the listeners when the activity stops; the stand-in keeps them.
package f3;

import android.app.Activity;

public class TaskLifecycle {
    public static TaskLifecycle forActivity(Activity activity) {
        return new TaskLifecycle();
    }

    public void track(TaskListener listener) {
    }
}
