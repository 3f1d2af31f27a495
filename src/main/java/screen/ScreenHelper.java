/*
 * Keeps one lazily created instance whose state field mirrors the current activity's system-UI
 * flags. refresh copies the decor view's current flags into state. apply forces the
 * sticky-immersive, full-screen, hidden-navigation set onto the decor view and records that same
 * set.
 */
package screen;

import android.view.View;

import com.lanveria.activity.BaseActivity;

/** Keeps the game full screen: the system-UI flags are read by refresh and set by apply. */
public class ScreenHelper {
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    private static ScreenHelper instance;
    public int state;

    public static ScreenHelper getInstance() {
        if (instance == null) {
            instance = new ScreenHelper();
        }
        return instance;
    }

    public void refresh() {
        state = BaseActivity.getActivity().getWindow().getDecorView().getSystemUiVisibility();
    }

    public void apply() {
        BaseActivity.getActivity().getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE);
        // state takes the constant directly instead of reading the view back, so it equals
        // IMMERSIVE as soon as apply returns.
        state = IMMERSIVE;
    }
}
