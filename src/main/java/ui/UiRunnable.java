/*
 * Builds a two-item AlertDialog whose labels come from StringTable, with English fallbacks. The
 * first item passes luaFunId and param to AvatarManager, and any other item passes them to
 * PhotoPicker. Cancelling the dialog answers Lua with result 0 and cancel true.
 */
package ui;

import android.app.AlertDialog;

import com.lanveria.activity.BaseActivity;

import H2.LuaCallback;
import Q1.StringTable;
import avatar.AvatarManager;
import photo.PhotoPicker;

/** Asks the player where the new head icon comes from: the camera or the gallery; cancelling answers result 0. */
public class UiRunnable implements Runnable {
    private final int luaFunId;
    private final String param;

    public UiRunnable(int luaFunId, String param, int mode) {
        this.luaFunId = luaFunId;
        this.param = param;
    }

    @Override
    public void run() {
        // optString returns the fallback when the key is absent, so the dialog still has labels
        // before any strings are loaded.
        String[] items = {StringTable.strings.optString("camera", "Camera"), StringTable.strings.optString("gallery", "Gallery")};
        new AlertDialog.Builder(BaseActivity.getActivity())
                .setItems(items, (dialog, which) -> {
                    // which is the index into items, so 0 is the camera label.
                    if (which == 0) {
                        AvatarManager.getInstance().changeHeadIcon(luaFunId, param);
                    } else {
                        PhotoPicker.changeHeadIcon(luaFunId, param);
                    }
                })
                .setOnCancelListener(dialog -> LuaCallback.answer(luaFunId, "result", 0, "cancel", true))
                .show();
    }
}
