// Stand-in for the Play Games SDK's state: the app context it was started with.
package W2;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class GamesSdk {
    public static boolean initialized;
    public static final AtomicReference<GamesSdk> instanceRef = new AtomicReference<>();
    public final Context context;

    private GamesSdk(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        instanceRef.set(new GamesSdk(context.getApplicationContext()));
        initialized = true;
    }
}
