/*
 * Tests the activity's startup and teardown: SDK start-up logs, the start dialog, network and
 * install-referrer registration, soft-input layout, the voice-permission round trip, the loading
 * overlay and engine readiness. Most checks read state the app leaves in singletons and static
 * fields, or in ShadowLog. Such static state outlives each test's activity, so it is reset after
 * each test or in a finally block. Answers that arrive later are read with answer(id) after
 * settle.
 */
package lanveria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.*;
import android.util.DisplayMetrics;
import android.view.*;
import android.widget.FrameLayout;
import app.AppManager;
import com.lanveria.activity.BaseActivity;
import com.lanveria.ad.AdmobileManager;
import com.lanveria.entity.luaManager.*;
import java.util.stream.Collectors;
import monitor.NetworkMonitor;
import org.cocos2dx.lib.*;
import org.cocos2dx.lua.AppActivity;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import permission.PermissionManager;
import widget.LoadingView;

public class StartTest extends AppTest {
    /**
     * Static flags survive between tests; without this reset a later test would start with the
     * engine marked loaded or with a library error set.
     */
    @After
    public void reset() {
        Cocos2dxActivity.isEngineLoaded = false;
        Cocos2dxActivity.libLoadedErr = null;
    }

    /**
     * Joins the messages with "|" so an ordered sequence compares as one string.
     */
    static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("|"));
    }

    View last() {
        // The content view's first child is the root frame; its last child is the view added most
        // recently, such as the web view or the loading overlay.
        ViewGroup f = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return f.getChildAt(f.getChildCount() - 1);
    }

    boolean registered(Object callback) {
        // True while the callback is still registered with the shadowed ConnectivityManager.
        return shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().contains(callback);
    }

    @Test
    public void appStart() {
        assertSame(RuntimeEnvironment.getApplication(), AppManager.getInstance().application);
        assertSame(activity, AppManager.getInstance().currentActivity);
        // Order matters: init with the dev key, start with the package name, then the start event
        // with null values.
        assertEquals("init appsflyer-dev-key|start com.lanveria|logEvent start null", log("AppsFlyer"));
        // Comes from the stub AppsFlyerLib.start, which calls onConversionDataFail on the listener
        // passed to init.
        assertEquals("attribution service unavailable", log("Conversion"));
        assertEquals("activateApp com.lanveria", log("FacebookSdk"));
        assertEquals("logEvent ad_start", log("AppEventsLogger"));
        // Only the end is checked; the stub MultiDex flag is true when the JVM version is 2.1 or
        // later.
        assertTrue(log("MultiDex").endsWith("VM has multidex support, MultiDex support library is disabled."));
    }

    @Test
    public void mainScreenStartChecksReferrerOnce() throws Exception {
        settle();
        assertTrue(activity.mStartDialog.isShowing());
        assertSame(LuaCommunication.getInstance(), LuaCallManager.luaCall);
        assertSame(activity, NetworkMonitor.instance.activity);
        assertTrue(registered(NetworkMonitor.instance.networkCallback));
        assertSame(RuntimeEnvironment.getApplication(), W2.GamesSdk.instanceRef.get().context);
        // 1 is SERVICE_UNAVAILABLE, the only answer the stub referrer client gives.
        assertEquals("referrer service answered 1", log("InstallReferrer"));
        assertTrue(Cocos2dxHelper.getBoolForKey("checkInstallAD", false));
        // A second activity finds checkInstallAD set, so the referrer service is not queried again
        // and the log stays at one line.
        Robolectric.buildActivity(AppActivity.class).setup();
        settle();
        assertEquals(1, ShadowLog.getLogsForTag("InstallReferrer").size());
    }

    @Test
    public void libLoadErrorGoesToCrashlytics() {
        Cocos2dxActivity.libLoadedErr = "dlopen failed";
        Robolectric.buildActivity(AppActivity.class).setup();
        // The first log under this tag carries a throwable whose message is the library error.
        assertEquals("dlopen failed", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).throwable.getMessage());
    }

    @Test
    public void softInputMovesShownWebView() {
        // An array, so the anonymous probe reads the height each step sets.
        int[] visible = {0};
        FrameLayout probe = new FrameLayout(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect r) {
                r.set(0, 0, 9, visible[0]);
            }
        };
        DisplayMetrics m = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(m);
        int h = m.heightPixels;
        View decor = activity.getWindow().getDecorView();
        // This flag is a marker: while the engine is not loaded, the adjustment leaves the decor
        // flags as they are.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        Cocos2dxWebViewHelper.createWebView(4);
        View web = last();
        BaseActivity.adjustForSoftInput(activity, probe);
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
        Cocos2dxActivity.isEngineLoaded = true;
        visible[0] = h / 2;
        // With half the screen visible the margin is the hidden part, h - h/2; for h = 801 the
        // visible part is 400 and the margin 401.
        BaseActivity.adjustForSoftInput(activity, probe);
        assertEquals(h - h / 2, ((FrameLayout.LayoutParams) web.getLayoutParams()).bottomMargin);
        // Once the engine is loaded, the adjustment replaces the low-profile flag with its own
        // flag set.
        assertEquals(5894, decor.getSystemUiVisibility());
        visible[0] = h;
        // A fully visible frame puts the web view's bottom margin back to 0.
        BaseActivity.adjustForSoftInput(activity, probe);
        assertEquals(0, ((FrameLayout.LayoutParams) web.getLayoutParams()).bottomMargin);
    }

    @Test
    public void permissionGranted() throws Exception {
        // The call answers null at once; the answer for id 7 comes only after the permission
        // result.
        assertNull(call("checkVoicePermission", 7, "{}"));
        assertEquals("android.permission.RECORD_AUDIO",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A grant result of 0 is PERMISSION_GRANTED; the permissions array is not needed for the
        // answer.
        activity.onRequestPermissionsResult(PermissionManager.requestCode, new String[0], new int[]{0});
        settle();
        assertEquals("{\"isPermit\":true,\"isFirst\":true}", answer("7"));
    }

    @Test
    public void permissionDenied() throws Exception {
        call("checkVoicePermission", 8, "{}");
        // -1 is PERMISSION_DENIED.
        activity.onRequestPermissionsResult(PermissionManager.requestCode, new String[0], new int[]{-1});
        settle();
        assertEquals("{\"isPermit\":false,\"isFirst\":true}", answer("8"));
        // The callback is cleared once it has answered.
        assertNull(PermissionManager.getInstance().callback);
    }

    @Test
    public void loadingOverlay() throws Exception {
        call("showLoading", 1, "{}");
        View overlay = last();
        assertTrue(overlay instanceof LoadingView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        call("hideLoading", 2, "{}");
        // The same overlay stays in the layout and is only hidden.
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void engineReady() throws Exception {
        // onEngineLoaded answers an empty string, sets the static flag and dismisses the start
        // dialog.
        assertEquals("", call("onEngineLoaded", 21, "{}"));
        assertTrue(Cocos2dxActivity.isEngineLoaded);
        assertFalse(activity.mStartDialog.isShowing());
        // Even with no dialog left, dismissStartDialog still answers id 22.
        activity.mStartDialog = null;
        activity.dismissStartDialog(22);
        settle();
        assertEquals("", answer("22"));
    }

    @Test
    public void newIntentAndDestroy() throws Exception {
        String link = "android://app.example/com.lanveria?x=1";
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // The answer is the whole URI of the latest intent, query included.
        assertEquals(link, call("getUrlActionParam", 3, "{}"));
        Object callback = NetworkMonitor.instance.networkCallback;
        // Runs the full teardown so that destroy releases the executor, the network callback and
        // the current activity.
        controller.pause().stop().destroy();
        try {
            assertTrue(AdmobileManager.getInstance().executor.isShutdown());
            assertNull(NetworkMonitor.instance.networkCallback);
            assertFalse(registered(callback));
            assertNull(AppManager.getInstance().currentActivity);
        } finally {
            // In finally so that later tests get a fresh manager even if an assertion fails.
            AdmobileManager.instance = null;
        }
    }
}
