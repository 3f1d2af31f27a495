/*
 * Hosts the game engine's main screen and wires in the app's services at startup: analytics, the
 * Lua bridge, crash reporting, network monitoring, store sign-in and the install-referrer check.
 * onCreate calls setupActivity only after the engine's own onCreate has run, and setupActivity
 * registers a layout listener that resizes the open web view when the soft keyboard shows or
 * hides. Permission results go to PermissionManager, and onDestroy stops the ad executor and
 * unregisters NetworkMonitor's callback. dismissStartDialog is the hand-off once the engine is
 * ready: it tells the start dialog or Lua, then starts the payment manager chosen by the channel
 * string.
 */
package com.lanveria.activity;

import connectivity.NetworkCallback;

import analytics.Analytics;
import monitor.NetworkMonitor;
import permission.PermissionManager;
import widget.LoadingView;
import widget.StartDialog;
import env.Environment;
import app.AppManager;
import app.ClassCheck;
import screen.ScreenHelper;
import threads.ThreadPools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.lanveria.R;
import com.lanveria.ad.AdmobileManager;
import com.lanveria.catappultPay.CatappultPayManager;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.firebase.Crashlytics;
import com.lanveria.googleGame.GoogleGameManager;
import com.lanveria.googlePay.GooglePayManager;
import com.lanveria.huawei.HuaweiManager;
import com.lanveria.huawei.HuaweiPayManager;
import com.lanveria.luaCall.LuaCall;
import com.lanveria.zxing.QrCodeProcess;

import java.util.concurrent.ExecutorService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;

public class BaseActivity extends Cocos2dxActivity {
    private LoadingView mLoadingView;
    /**
     * Last height difference seen by adjustForSoftInput, kept so web-view callbacks fire only when
     * the difference changes; it starts at 0, so an initial difference of 0 sends no close event.
     */
    private float lastChangeHeight;

    protected LuaCall mLuaCall;
    /**
     * Set by setupActivity on every launch, so getActivity returns the newest instance and returns
     * null before the first setup.
     */
    protected static BaseActivity mActivity;

    public StartDialog mStartDialog;

    public static BaseActivity getActivity() {
        return mActivity;
    }

    public final void setupActivity(Bundle bundle) {
        // Assigned first so code run during the rest of setup can already reach this activity
        // through getActivity.
        mActivity = this;
        Environment.init();
        initStartDialog(bundle);

        if (ClassCheck.isPresent("com.facebook.appevents.AppEventsLogger")) {
            Analytics.getInstance().trackLaunch();
        }
        if (null == mLuaCall) {
            mLuaCall = LuaCall.getInstance();
        }
        mLuaCall.init();
        if (libLoadedErr != null && ClassCheck.isPresent("com.lanveria.firebase.Crashlytics")) {
            Crashlytics.recordError(libLoadedErr);
        }
        if (ClassCheck.isPresent("com.lanveria.zxing.QrCodeProcess")) {
            QrCodeProcess.getInstance().generateQRCode(null, "{}");
        }
        NetworkMonitor.getInstance().register(this);

        FrameLayout frameLayout = findViewById(android.R.id.content);
        // The listener runs on every layout pass, so adjustForSoftInput must stay cheap and return
        // early while the engine is not loaded.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustForSoftInput(BaseActivity.this, frameLayout));
    }

    public static void adjustForSoftInput(BaseActivity activity, FrameLayout frameLayout) {
        if (!isEngineLoaded) {
            return;
        }
        Rect rect = new Rect();
        frameLayout.getWindowVisibleDisplayFrame(rect);
        int visibleFrameHeight = rect.bottom - rect.top;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        int heightOfPhone = metrics.heightPixels;
        // Real screen height minus visible frame height; for example, 2400 - 1600 = 800 pixels
        // hidden, giving hiddenRatio = 0.333.
        int heightDifference = heightOfPhone - visibleFrameHeight;
        float hiddenRatio = (float) heightDifference / heightOfPhone;
        ScreenHelper screenHelper = ScreenHelper.getInstance();
        // Before API P the screen helper is always re-applied; from P on it is refreshed and
        // re-applied only when its state value changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            screenHelper.apply();
        } else {
            int state = screenHelper.state;
            screenHelper.refresh();
            if (state != screenHelper.state) {
                screenHelper.apply();
            }
        }
        if (!(heightDifference == activity.lastChangeHeight)) {
            // Over a quarter of the screen hidden is taken as the keyboard opening (800/2400
            // passes), while a small gap such as 120/2400 = 0.05 sends no event but is still
            // recorded below.
            if (hiddenRatio > 0.25f) {
                int showingPosition = Cocos2dxWebViewHelper.getShowWebIndex();
                if (showingPosition != -1) {
                    Cocos2dxWebViewHelper.onSoftInputOpen(showingPosition, heightDifference);
                }
            } else if (heightDifference == 0) {
                int showingPosition = Cocos2dxWebViewHelper.getShowWebIndex();
                if (showingPosition != -1) {
                    Cocos2dxWebViewHelper.onSoftInputClose(showingPosition);
                }
            }
            // Recorded even when no callback fired, so a repeated identical height skips the whole
            // block.
            activity.lastChangeHeight = heightDifference;
        }
    }

    /**
     * The bundle is not used; nothing happens unless mStartDialog was assigned before setup runs.
     */
    public void initStartDialog(Bundle savedInstanceState) {
        if (mStartDialog != null) {
            mStartDialog.show();
            mStartDialog.setDismissCallFunc(new ActivityCallback(this));
        }
    }

    public void getInstallRefferParam(final InstallReferrerClient referrerClient) {
        // 连接应用商店服务
        referrerClient.startConnection(new ActivityCallback(referrerClient));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the engine sees it while building its window.
        setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // The referrer lookup runs only while the "checkInstallAD" flag is still false, and off
        // the main thread on the shared executor.
        if (Cocos2dxHelper.isActivityVisible() && !Cocos2dxHelper.getBoolForKey("checkInstallAD", false)) {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            ((ExecutorService) ThreadPools.getInstance().executor).execute(new InstallCheckTask(this, referrerClient));
        }
        setKeepScreenOn(true);
        setMultipleTouchEnabled(false);
        // Runs after super.onCreate because setupActivity looks up the content view, which must
        // already exist.
        setupActivity(savedInstanceState);

        if (AppManager.getInstance().getContext().getResources().getString(R.string.channel).equals("huawei")) {
            HuaweiManager.getInstance().initHuawei();
        }
        if (ClassCheck.isPresent("com.lanveria.googleGame.GoogleGameManager")) {
            GoogleGameManager.getInstance().init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionManager permissionManager = PermissionManager.getInstance();
        // Only the first result is checked; an empty array, as when the request is cancelled,
        // counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionManager.handleGranted();
        } else {
            if (permissionManager.callback != null) {
                permissionManager.callback.onDenied();
                // Cleared after use, so a denial notifies the callback once and later results do
                // not reach it.
                permissionManager.callback = null;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ClassCheck.isPresent("com.lanveria.ad.AdmobileManager")) {
            if (AdmobileManager.getInstance().executor != null) {
                AdmobileManager.getInstance().executor.shutdown();
            }
        }
        NetworkMonitor networkMonitor = NetworkMonitor.instance;
        if (networkMonitor != null) {
            Context context = (BaseActivity) networkMonitor.activity;
            if (context != null && networkMonitor.networkCallback != null) {
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .unregisterNetworkCallback((NetworkCallback) networkMonitor.networkCallback);
                // Nulled after unregistering so a second onDestroy does not unregister the same
                // callback again.
                networkMonitor.networkCallback = null;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        Log.d("onNewIntent", "onNewIntent");
        Analytics.getInstance().trackLaunch();
    }

    public void showLoading() {
        if (mLoadingView == null) {
            // Created once on first use, attached to the engine's frame layout, and reused on
            // every later call.
            mLoadingView = new LoadingView(mActivity, mFrameLayout);
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public void dismissStartDialog(int luaFunId) {
        if (mStartDialog != null) {
            mStartDialog.setEngineReady(luaFunId);
        } else {
            // Without a start dialog, Lua's callback gets an empty answer at once.
            LuaCallManager.callLua(luaFunId, "");
        }
        String channel = AppManager.getInstance().getContext().getResources().getString(R.string.channel);
        if (channel.equals("huawei")) {
            HuaweiPayManager.getInstance().checkUndelivered();
        } else if (channel.equals("aptoide")) {
            // Only obtains the manager instance for this channel; Google Play is the default for
            // any channel other than huawei and aptoide.
            CatappultPayManager.getInstance();
        } else {
            GooglePayManager.getInstance();
        }
    }
}
