// Stand-in for Play services' Tasks: tasks that are complete at once.
package H2;

import f3.GoogleTask;

public class TaskUtils {
    public static GoogleTask forException(Exception exception) {
        GoogleTask task = new GoogleTask();
        task.setException(exception);
        return task;
    }

    public static GoogleTask forResult(Object result) {
        GoogleTask task = new GoogleTask();
        task.setResult(result);
        return task;
    }
}
