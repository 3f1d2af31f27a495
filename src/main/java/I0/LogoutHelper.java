package I0;

import com.facebook.login.LoginManager;

/** Logs the player out of Facebook and then tells its listener. */
public class LogoutHelper {
    public static LogoutHelper instance;
    public Object listener;

    public LogoutHelper(int mode) {
    }

    public void logout() {
        LoginManager.getInstance().logOut();
        ((Runnable) listener).run();
    }
}
