// Stand-in for the Cocos2d-x engine's web-view helper: plain WebViews over the engine's frame layout.
package org.cocos2dx.lib;

import android.util.SparseArray;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class Cocos2dxWebViewHelper {
    public interface OnWebViewCreateListener {
        void onCreate(int viewTag, WebView webView, Throwable fromEx);
    }

    private static OnWebViewCreateListener sListener;
    private static final SparseArray<WebView> sWebViews = new SparseArray<>();
    private static int sShowIndex = -1;

    public static void setOncreateWebViewListener(OnWebViewCreateListener listener) {
        sListener = listener;
    }

    /** Called by the engine when Lua opens a web view: it is made, shown and handed to the listener. */
    public static int createWebView(int index) {
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        WebView webView = new WebView(activity);
        activity.mFrameLayout.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        sWebViews.put(index, webView);
        sShowIndex = index;
        if (sListener != null) {
            sListener.onCreate(index, webView, null);
        }
        return index;
    }

    /** The index of the web view on screen, -1 when none shows. */
    public static int getShowWebIndex() {
        return sShowIndex;
    }

    /** Lifts the web view's bottom edge above a keyboard of the given height. */
    public static void onSoftInputOpen(int index, int keyboardHeight) {
        setBottomMargin(index, keyboardHeight);
    }

    public static void onSoftInputClose(int index) {
        setBottomMargin(index, 0);
    }

    private static void setBottomMargin(int index, int margin) {
        WebView webView = sWebViews.get(index);
        if (webView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
            params.bottomMargin = margin;
            webView.setLayoutParams(params);
        }
    }

    /** Hands data that the page's script sent to the web view's Lua listener. */
    public static void _onJsCallback(int index, String message) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onJsCallback" + index, message);
    }
}
