package T0;

import app.AppManager;
import g3.UpdateContext;

/** The app-update manager of this app. */
public class PlayCoreHolder {
    public static final UpdateContext updateContext = new UpdateContext(AppManager.getInstance().application);
}
