// Stand-in for Play Core's update-info request: the outer one (mode 2) runs the inner one, which
// the service answers; a stand-in service has no update info, so it answers API_NOT_AVAILABLE (-9).
package g3;

import com.google.android.play.core.install.InstallException;

import f3.TaskSource;
import h3.UpdateService;

public class UpdateRequest implements Runnable {
    private final TaskSource source;
    private final UpdateRequest inner;

    public UpdateRequest(UpdateServiceClient client, TaskSource source, String packageName, TaskSource result) {
        this.source = source;
        this.inner = null;
    }

    public UpdateRequest(UpdateService service, TaskSource source, TaskSource result, UpdateRequest inner, int mode) {
        this.source = source;
        this.inner = inner;
    }

    @Override
    public void run() {
        if (inner != null) {
            inner.run();
        } else {
            source.task.setException(new InstallException(-9));
        }
    }
}
