// Stand-in for the Facebook SDK's app activation: no Facebook service here, the activation is written to logcat.
package j4;

import android.app.Application;
import android.util.Log;

public class a_2 {
    public static void i(Application application, String applicationId) {
        Log.i("FacebookSdk", "activateApp " + application.getPackageName());
    }
}
