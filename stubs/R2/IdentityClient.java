// Stand-in for Google Identity's sign-in client: no Google account service here.
package R2;

import android.app.Activity;

import java.util.UUID;

import H2.TaskUtils;
import I0.SignInRunnable;
import f3.GoogleTask;
import p2.SignInApiOptions;
import q3.TaskApiBuilder;

public class IdentityClient {
    public final String requestId = UUID.randomUUID().toString();

    public IdentityClient(Activity activity, SignInApiOptions options) {
    }

    /**
     * Runs the request at once on the calling thread, unlike Play services, which hands it to its
     * service.
     */
    public GoogleTask execute(int type, TaskApiBuilder api) {
        GoogleTask task = new GoogleTask();
        ((SignInRunnable) api.runnable).run(task);
        return task;
    }

    public GoogleTask signOut() {
        return TaskUtils.forResult(null);
    }
}
