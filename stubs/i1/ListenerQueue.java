// Stand-in for Play services' task listener queue: each listener is served once.
package i1;

import java.util.ArrayList;
import java.util.List;

import f3.GoogleTask;
import f3.TaskListener;

public class ListenerQueue {
    private final List<TaskListener> queue = new ArrayList<>();

    public synchronized void add(TaskListener listener) {
        queue.add(listener);
    }

    /**
     * Flushes may overlap; Play services drains one at once.
     */
    public void flush(GoogleTask task) {
        List<TaskListener> served;
        synchronized (this) {
            served = new ArrayList<>(queue);
            queue.clear();
        }
        for (TaskListener listener : served) {
            listener.dispatch(task);
        }
    }
}
