package k1;

import com.facebook.FacebookCallback;

import C3.ShareHelper;
import H2.LuaCallback;
import H2.TaskUtils;
import f3.GoogleTask;

/**
 * Roles by mode: getInstance() (0) holds the battery receiver; 1 is the Play Games client that
 * GamesHolder hands out; 2 is ShareHelper's Facebook share callback, which answers the helper's
 * LuaCallback; 24 listens for the state of a requested asset pack (the store sends none here).
 */
public class ApiClient implements FacebookCallback {
    private static ApiClient instance;
    public Object receiver;
    private final Object target;

    public ApiClient(int mode, Object target) {
        this.target = target;
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(0, null);
        }
        return instance;
    }

    /** Stand-in for the Play Games services' request call: no player is signed in here. */
    public GoogleTask submit(Object request) {
        return TaskUtils.forException(new IllegalStateException("SIGN_IN_REQUIRED"));
    }

    private LuaCallback shareCallback() {
        return (LuaCallback) ((ShareHelper) target).callback;
    }

    @Override
    public void onSuccess(Object result) {
        shareCallback().onSuccess(result);
    }

    @Override
    public void onCancel() {
        shareCallback().onCancel();
    }

    @Override
    public void onError(Exception error) {
        shareCallback().onError(error);
    }
}
