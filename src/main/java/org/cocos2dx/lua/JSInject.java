/*
 * Exposes a Java object to JavaScript in every WebView the Cocos2dx helper creates, so page
 * scripts can send JSON back to the game engine, tagged with the view it came from.
 */
package org.cocos2dx.lua;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanveria.activity.BaseActivity;

import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.json.JSONException;
import org.json.JSONObject;

class JSInject {

    public static void init() {
        Cocos2dxWebViewHelper.setOncreateWebViewListener(new Cocos2dxWebViewHelper.OnWebViewCreateListener() {
            @Override
            public void onCreate(int viewTag, WebView webView, Throwable fromEx) {
                // Each view gets its own interface instance holding its tag, so callbacks from
                // several web views stay distinguishable.
                webView.addJavascriptInterface(new JavaScriptInterface(viewTag), "ipoker_interface");
            }
        });
    }

    public static class JavaScriptInterface
    {
        private int mViewTag = 0;

        JavaScriptInterface(int viewTag) {
            mViewTag = viewTag;

        }

        @JavascriptInterface
        public String getData(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                jsonObject.optInt("cmd");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }


        @JavascriptInterface
        public void call(final String json) {
            Log.d("JSCall", json);
            // JavascriptInterface methods run off the main thread, so the callback is posted to
            // the GL thread for the engine to handle the JSON there, together with this view's
            // tag.
            BaseActivity.getActivity().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxWebViewHelper._onJsCallback(mViewTag, json);
                }
            });
        }

    }

}
