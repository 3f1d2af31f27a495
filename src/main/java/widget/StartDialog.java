/*
 * Shows a full-screen black dialog that the player can't cancel. setEngineReady dismisses it and
 * then passes the Lua function id to the callback registered through setDismissCallFunc, if there
 * is one.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

/** Covers the screen while the engine loads; setEngineReady dismisses it and calls back. */
public class StartDialog extends Dialog {
    public interface DismissCallback {
        void onDismiss(int luaFunId);
    }

    private DismissCallback dismissCallback;

    public StartDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(activity);
        view.setBackgroundColor(Color.BLACK);
        setContentView(view);
        // Back presses can't close it, so setEngineReady is the path that closes it.
        setCancelable(false);
    }

    public void setDismissCallFunc(DismissCallback callback) {
        dismissCallback = callback;
    }

    public void setEngineReady(int luaFunId) {
        dismiss();
        // The callback is optional; with none registered the dialog still closes.
        if (dismissCallback != null) {
            dismissCallback.onDismiss(luaFunId);
        }
    }
}
