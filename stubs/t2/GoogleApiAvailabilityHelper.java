// Stand-in for Play services' availability check: looks for the Play services package on this phone.
package t2;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailabilityHelper {
    public static final GoogleApiAvailabilityHelper instance = new GoogleApiAvailabilityHelper();

    /** 0 usable, 1 missing, 2 older than minVersion. */
    public int checkAvailability(Context context, int minVersion) {
        try {
            long version = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
            return version < minVersion ? 2 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
