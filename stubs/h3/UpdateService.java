// Stand-in for Play Core's bound update service: its requests run on the main thread.
package h3;

import android.os.Handler;
import android.os.Looper;

public class UpdateService {
    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
