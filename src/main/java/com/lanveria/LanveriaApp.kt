/*
 * Prepares the app process in two stages: attachBaseContext, which runs first, either skips or
 * runs MultiDex.install on the APK source and data directories, and onCreate then publishes this instance
 * through AppManager, registers lifecycle callbacks backed by AppManager and starts the
 * third‑party SDKs. All ad and attribution work sits behind the check in isAdLoading, so nothing
 * is started when it fails.
 */
package com.lanveria

import adtrack.AdTracker
import conversion.ConversionListener
import app.LifecycleCallbacks
import app.AppManager
import app.ClassCheck
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import c0.MultiDex
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.lanveria.ad.AdmobileManager
import java.io.File
import track.EventTracker

class LanveriaApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Must come before init3rdSDK: isAdLoading reads the application back from AppManager,
        // relying on this assignment.
        AppManager.getInstance().application = this@LanveriaApp
        registerActivityLifecycleCallbacks(LifecycleCallbacks(AppManager.getInstance()))
        init3rdSDK()
    }


    /**
     * 安装 MultiDex 支持
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        Log.i("MultiDex", "Installing application")
        // When IS_VM_MULTIDEX_CAPABLE is true, nothing is patched and the method ends after this log.
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // A RuntimeException from getApplicationInfo becomes null here instead of failing
                // startup, and that leads to the early return below.
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    // Returns from attachBaseContext itself, so the install done log is skipped in
                    // this case.
                    return
                }
                MultiDex.install(this@LanveriaApp, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any other failure is rethrown unchecked with only the message, which aborts
                // application startup; the cause appears only in the log above.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    /**
     * 初始化第三方SDK
     */
    fun init3rdSDK() {
        isAdLoading()
    }


    private fun isAdLoading() {
        if (ClassCheck.isPresent("com.lanveria.ad.AdmobileManager")) {
            AdmobileManager.getInstance()
            AdTracker.getInstance()
            val conversionListener = ConversionListener()

            // 初始化appsflyer
            AppsFlyerLib.getInstance().init(
                AppManager.getInstance().application.applicationContext.resources.getString(R.string.appsflyer_dev_key),
                conversionListener,
                AppManager.getInstance().application
            )
            // start must follow init on the same AppsFlyerLib instance. The key passed to init
            // comes from a string resource.
            AppsFlyerLib.getInstance().start(AppManager.getInstance().application)
            AdmobileManager.getInstance()
            // Application.onCreate runs once per process, so this start event is tracked once per
            // process launch.
            AdTracker.trackEvent("start", null)
            EventTracker.getInstance()
            // Nested gate: the Facebook step and the ad_start event need both checks to pass.
            if (ClassCheck.isPresent("com.facebook.appevents.AppEventsLogger")) {
                AppEventsLogger.activateApp(AppManager.getInstance().application, null)
                EventTracker.getInstance().logEvent("ad_start")
            }
        }
    }
}
