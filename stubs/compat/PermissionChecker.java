// Stand-in for AndroidX's ContextCompat.checkSelfPermission.
package compat;

import android.content.Context;

public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) {
        // Context.checkSelfPermission needs API 23; ContextCompat also handles older releases.
        return context.checkSelfPermission(permission);
    }
}
