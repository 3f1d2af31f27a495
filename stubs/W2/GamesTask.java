// Stand-in for Play Games' sign-in client: no Play Games here, so the player is never signed in.
package W2;

import java.util.concurrent.Callable;

import H2.TaskUtils;
import f3.GoogleTask;

public class GamesTask {
    /** Whether the player is signed in: false. */
    public GoogleTask signIn() {
        return TaskUtils.forResult(Boolean.FALSE);
    }

    public static GoogleTask call(Callable<GoogleTask> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            return TaskUtils.forException(e);
        }
    }
}
