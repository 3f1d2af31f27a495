package V3;

import com.facebook.FacebookCallback;

import java.util.concurrent.Callable;

import H2.LuaCallback;
import U0.GameContext;
import W2.GamesTask;
import f3.GoogleTask;
import threads.ThreadPools;

/**
 * Roles by mode: getInstance() (0) gives the shared executor; 7 is the Facebook invite callback
 * of a GameContext(6) and answers its current LuaCallback; 8 signs in through a Play Games client.
 */
public class TaskRunner implements Callable<GoogleTask>, FacebookCallback {
    private static TaskRunner instance;
    public final Object executor = ThreadPools.getInstance().executor;
    private final Object target;

    public TaskRunner(int mode, Object target) {
        this.target = target;
    }

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner(0, null);
        }
        return instance;
    }

    @Override
    public GoogleTask call() {
        return ((GamesTask) target).signIn();
    }

    private LuaCallback inviteCallback() {
        return (LuaCallback) ((GameContext) target).current;
    }

    @Override
    public void onSuccess(Object result) {
        inviteCallback().onSuccess(result);
    }

    @Override
    public void onCancel() {
        inviteCallback().onCancel();
    }

    @Override
    public void onError(Exception error) {
        inviteCallback().onError(error);
    }
}
