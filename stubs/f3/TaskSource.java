// Stand-in for Play services' TaskCompletionSource: the producer side of a task.
package f3;

public class TaskSource {
    public final GoogleTask task = new GoogleTask();
}
