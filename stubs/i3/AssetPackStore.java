// Stand-in for Play Asset Delivery's manager: the packs on this phone (none came from a store here).
package i3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import f3.DefaultExecutors;

public class AssetPackStore extends AssetPackStoreBase {
    public static class ServiceHolder {
        private final AssetPackStoreClient client = new AssetPackStoreClient();

        public Object getClient() {
            return client;
        }
    }

    public static class StoreContext {
        public Executor getExecutor() {
            return DefaultExecutors.MAIN_THREAD;
        }
    }

    public final ServiceHolder serviceHolder = new ServiceHolder();
    public final StoreContext context = new StoreContext();
    public final Map<String, AssetPackInfo> packs = new HashMap<>();

    public AssetPackStore(Context context) {
    }

    public AssetPackInfo findPack(String name) {
        return packs.get(name);
    }

    /**
     * Only drops the map entry; Play's removePack deletes the pack's files and returns a Task.
     */
    public void removePack(String name) {
        packs.remove(name);
    }
}
