package U0;

import android.content.Context;

import app.AppManager;
import V3.TaskRunner;

/**
 * Two roles by mode: get() (mode 0) reads the application (holder) and the activity in front
 * (activity, current) from AppManager; mode 6 is the Facebook invite state, whose holder is the
 * invite callback that answers the current LuaCallback.
 */
public class GameContext {
    public static GameContext inviteInstance;
    public Object activity;
    public Object current;
    public Object holder;

    public GameContext(int mode) {
        if (mode == 6) {
            holder = new TaskRunner(7, this);
        }
    }

    public static GameContext get() {
        GameContext context = new GameContext(0);
        context.activity = context.current = AppManager.getInstance().currentActivity;
        context.holder = AppManager.getInstance().application;
        return context;
    }

    public Context getContext() {
        return (Context) holder;
    }
}
