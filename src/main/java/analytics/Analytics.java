package analytics;

import android.net.Uri;

import com.lanveria.activity.BaseActivity;

import a1.UrlActionHolder;

/** Keeps the data URI of the intent that opened the game (a push or a link) for Lua. */
public class Analytics {
    private static Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void trackLaunch() {
        Uri data = BaseActivity.getActivity().getIntent().getData();
        if (data != null) {
            UrlActionHolder.getInstance().url = data.toString();
        }
    }
}
