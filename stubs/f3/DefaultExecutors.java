// Stand-in for Play services' task executors.
package f3;

import D2.TaskExecutor;

public class DefaultExecutors {
    public static final TaskExecutor MAIN_THREAD = new TaskExecutor();
}
