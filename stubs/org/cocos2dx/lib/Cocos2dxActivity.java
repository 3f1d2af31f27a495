// Stand-in for the Cocos2d-x engine's activity: no GL view or native library here, a frame layout is the content.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    public static boolean isEngineLoaded = false;
    /** The error text of a failed native library load; the stand-in loads none. */
    public static String libLoadedErr = null;
    protected FrameLayout mFrameLayout;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cocos2dxHelper.sActivityVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Cocos2dxHelper.sActivityVisible = false;
    }

    /** The engine hides the navigation bar of its GL view; the stand-in has no GL view. */
    public void setEnableVirtualButton(boolean value) {
    }

    public void setKeepScreenOn(boolean value) {
        if (value) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The engine passes this to its GL view; the stand-in has no GL view. */
    public void setMultipleTouchEnabled(boolean value) {
    }

    /** The stand-in has no GL thread: the UI thread runs the engine's work. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
