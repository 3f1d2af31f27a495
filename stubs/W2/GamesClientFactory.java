// Stand-in for Play Games' sign-in client factory.
package W2;

import android.content.Context;

public class GamesClientFactory {
    public static GamesTask create(Context context) {
        return new GamesTask();
    }
}
