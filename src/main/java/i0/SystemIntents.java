/*
 * Shares text through a chooser and opens URLs by starting system intents on the activity held by
 * GameContext.
 */
package i0;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import H2.LuaCallback;
import U0.GameContext;

public class SystemIntents {
    /** Offers the text to the apps that share text and answers result 1. */
    public static void shareText(int contentType, int luaFunId, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        ((Activity) GameContext.get().activity).startActivity(Intent.createChooser(intent, null));
        // Result 1 means the chooser was started, not that the text was shared.
        LuaCallback.answer(luaFunId, "result", 1);
    }

    /**
     * Any app that handles ACTION_VIEW for the URI may open it, such as a browser for an https
     * link.
     */
    public static void openUrl(String url) {
        ((Activity) GameContext.get().activity).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
