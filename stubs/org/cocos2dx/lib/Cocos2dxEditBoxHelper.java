// Stand-in for the Cocos2d-x engine's edit-box helper: hides the soft keyboard.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class Cocos2dxEditBoxHelper {
    public static void closeKeyboard() {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
