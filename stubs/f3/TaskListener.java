// Stand-in for Play services' task listener entry: calls the listener's kind that fits the outcome, on its executor.
package f3;

import java.util.concurrent.Executor;

public class TaskListener {
    private final Executor executor;
    private final Object listener;

    public TaskListener(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void dispatch(final GoogleTask task) {
        executor.execute(() -> {
            if (listener instanceof GoogleTask.OnComplete) {
                ((GoogleTask.OnComplete) listener).onComplete(task);
            }
            // No cancelled state here; Play services skips failure listeners for a cancelled task.
            if (task.isSuccessful() && listener instanceof GoogleTask.OnSuccess) {
                ((GoogleTask.OnSuccess) listener).onSuccess(task.getResult());
            } else if (!task.isSuccessful() && listener instanceof GoogleTask.OnFailure) {
                ((GoogleTask.OnFailure) listener).onFailure(task.getException());
            }
        });
    }
}
