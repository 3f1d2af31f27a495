// Stand-in for AndroidX's ActivityCompat.requestPermissions.
package core;

import android.app.Activity;

public class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Activity.requestPermissions needs API 23; ActivityCompat also handles older releases.
        activity.requestPermissions(permissions, requestCode);
    }
}
