package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channel that pushes are posted on. */
public class ChannelHelper {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("100", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
