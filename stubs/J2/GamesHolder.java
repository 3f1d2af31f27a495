// Stand-in for Play Games' achievements client provider.
package J2;

import A0.TaskWrapper;
import k1.ApiClient;

public class GamesHolder {
    public static TaskWrapper get() {
        return new TaskWrapper(0, new ApiClient(1, null));
    }
}
