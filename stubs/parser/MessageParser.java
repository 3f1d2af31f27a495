// Stand-in for Firebase Cloud Messaging's notification-payload reader: the gcm.n.* keys, or the older gcm.notification.* ones.
package parser;

import android.os.Bundle;

public class MessageParser {
    private final Bundle bundle;

    public MessageParser(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Whether the push carries a notification payload. */
    public static boolean isParsable(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    public String getString(String key) {
        String value = bundle.getString("gcm.n." + key);
        return value != null ? value : bundle.getString("gcm.notification." + key);
    }
}
