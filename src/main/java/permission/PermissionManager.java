/*
 * Holds one pending permission callback in a singleton and fires it on grant.
 */
package permission;

/** Holds the callback of the runtime permission request in flight. */
public class PermissionManager {
    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static final int requestCode = 1001;
    private static PermissionManager instance;
    public Callback callback;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void handleGranted() {
        if (callback != null) {
            callback.onGranted();
            // Cleared after the call, so a repeated grant does nothing until a new callback is
            // set.
            callback = null;
        }
    }
}
