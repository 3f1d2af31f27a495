/*
 * Gives one lazily created singleton, with getInstance synchronized, whose executor field holds a
 * cached thread pool typed only as Object.
 */
package threads;

import java.util.concurrent.Executors;

/** The shared background executor. */
public class ThreadPools {
    private static ThreadPools instance;
    public final Object executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPools getInstance() {
        if (instance == null) {
            instance = new ThreadPools();
        }
        return instance;
    }
}
