// Stand-in for the Facebook SDK's dialog base: no Facebook app here, so a shown dialog answers cancelled.
package J1;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class ShareDialogBase {
    protected final Activity activity;
    private FacebookCallback callback;

    public ShareDialogBase(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        this.callback = callback;
    }

    public void show(Object content) {
        callback.onCancel();
    }
}
