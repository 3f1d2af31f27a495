// Stand-in for two Play classes: mode 0 the Play Core logger (tag), mode 1 the Play Games request that unlocks an achievement.
package O0;

import android.util.Log;

public class Message {
    public final String tag;
    public final String achievementId;

    public Message(String text, int mode) {
        tag = mode == 0 ? text : null;
        achievementId = mode == 1 ? text : null;
    }

    public static String format(String tag, String format, Object[] args) {
        return tag + " : " + String.format(format, args);
    }

    public void info(String format, Object[] args) {
        Log.i("PlayCore", format(tag, format, args));
    }
}
