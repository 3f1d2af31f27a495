package adtasks;

import com.appsflyer.AppsFlyerLib;

/** Ties the attribution data to the player's uid. */
public class UidTask implements Runnable {
    private final String uid;

    public UidTask(String uid, int mode) {
        this.uid = uid;
    }

    @Override
    public void run() {
        AppsFlyerLib.getInstance().setCustomerUserId(uid);
    }
}
