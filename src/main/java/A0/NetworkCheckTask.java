/*
 * Checks whether a URL answers and reports 1 or 0 to the callback's Lua id. It runs as a Runnable,
 * so the blocking connection happens on whichever thread executes it; the mode argument is not
 * stored.
 */
package A0;

import java.net.HttpURLConnection;
import java.net.URL;

import H2.LuaCallback;

/** Asks the url and answers {"result":1} when any HTTP answer came back, else result 0. */
public class NetworkCheckTask implements Runnable {
    private final LuaCallback callback;
    private final String url;

    public NetworkCheckTask(LuaCallback callback, int mode, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        int result = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // With both five-second timeouts, a silent host can block run for up to about ten
            // seconds before the catch leaves result at 0.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            result = connection.getResponseCode() > 0 ? 1 : 0;
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LuaCallback.answer(callback.callbackId, "result", result);
    }
}
