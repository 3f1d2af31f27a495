/*
 * Writes AppsFlyer's conversion data to the log under the tag Conversion, at info level on success
 * and at warning level with the error text on failure.
 */
package conversion;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/** Logs the install attribution that AppsFlyer reports. */
public class ConversionListener implements AppsFlyerConversionListener {
    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        Log.i("Conversion", String.valueOf(conversionData));
    }

    @Override
    public void onConversionDataFail(String error) {
        Log.w("Conversion", error);
    }
}
