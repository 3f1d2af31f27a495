/*
 * Carries a text and a mode to the UI thread, where run looks up the current BaseActivity and
 * either puts the text on the clipboard or shows it briefly; any other mode does nothing.
 */
package S0;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.lanveria.activity.BaseActivity;

/** UI-thread work with a text by mode: 1 copy it to the clipboard, 2 show it as a toast. */
public class UiStringRunnable implements Runnable {
    private final String text;
    private final int mode;

    public UiStringRunnable(String text, int mode) {
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void run() {
        BaseActivity activity = BaseActivity.getActivity();
        switch (mode) {
            // The new clip, labelled "text", replaces whatever the clipboard held before.
            case 1:
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("text", text));
                break;
            case 2:
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
