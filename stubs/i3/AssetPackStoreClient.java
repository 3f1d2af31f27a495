// Stand-in for Play Asset Delivery's service: no Play Store here, so a pack request fails.
package i3;

import java.util.List;
import java.util.concurrent.Executor;

import H2.TaskUtils;
import f3.GoogleTask;

public class AssetPackStoreClient {
    public GoogleTask requestPacks(List<String> names, Object stateListener, Executor executor) {
        return TaskUtils.forException(new IllegalStateException("asset pack service unavailable: " + names));
    }
}
