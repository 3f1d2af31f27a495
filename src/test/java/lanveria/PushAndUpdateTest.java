/*
 * Covers the Play update and asset-pack checks, FCM messages and tokens, and the web view's
 * JavaScript bridge. It checks answers through AppTest, notifications and permission requests
 * through Robolectric shadows, and the asset-pack and update state through their holders' fields.
 */
package lanveria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.firebase.messaging.RemoteMessage;
import com.lanveria.firebase.LanveriaFCMService;
import i3.*;
import java.lang.reflect.Method;
import java.util.Map;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import T0.*;

public class PushAndUpdateTest extends AppTest {
    static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";

    LanveriaFCMService service() {
        return Robolectric.buildService(LanveriaFCMService.class).create().get();
    }

    NotificationManager manager() {
        return activity.getSystemService(NotificationManager.class);
    }

    void assertPosted(String title, String text) {
        // Each push is expected as notification 10 on channel 100.
        Bundle extras = shadowOf(manager()).getNotification(10).extras;
        assertEquals(title, extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(manager().getNotificationChannel("100"));
    }

    String pack(String method, int id, int action) throws Exception {
        // Builds the assetPackName and action parameter for the pack calls.
        return call(method, id, "{\"assetPackName\":\"maps\",\"action\":" + action + "}");
    }

    @Test
    public void checkAppUpdate() throws Exception {
        String fail = "{\"result\":0,\"code\":-9}";
        // With no update service set, checkAppUpdate answers code -9.
        assertEquals(fail, call("checkAppUpdate", 19, "{}"));
        // Setting an UpdateService still yields the same failure; finally restores null even if
        // the assert fails.
        PlayCoreHolder.updateContext.client.service = new h3.UpdateService();
        try {
            assertEquals(fail, call("checkAppUpdate", 20, "{}"));
        } finally {
            PlayCoreHolder.updateContext.client.service = null;
        }
    }

    @Test
    public void assetPacks() throws Exception {
        // An unknown pack reports result 0 with status 0.
        assertEquals("{\"result\":0,\"assetPackName\":\"maps\",\"status\":0}", pack("checkAssetPackStatus", 1, 1));
        pack("getAssetPack", 2, 1);
        // getAssetPack answers through the global onAssetPackStatus, here with code 100 and status
        // 6.
        assertEquals("{\"code\":100,\"assetPackName\":\"maps\",\"status\":6}", answer("onAssetPackStatus"));
        ((AssetPackStore) AssetPackManager.instance.store).packs.put("maps", new AssetPackInfo(4));
        // After the store holds the pack at status 4, the code is 101 and the status check gives
        // result 1.
        pack("getAssetPack", 3, 1);
        assertEquals("{\"code\":101,\"assetPackName\":\"maps\",\"status\":4}", answer("onAssetPackStatus"));
        assertEquals("{\"result\":1,\"assetPackName\":\"maps\",\"status\":4}", pack("checkAssetPackStatus", 4, 1));
        // Action 2 leaves the pack reported with result 0.
        pack("getAssetPack", 5, 2);
        assertTrue(pack("checkAssetPackStatus", 6, 1).startsWith("{\"result\":0"));
    }

    @Test
    public void assetPackWithoutName() throws Exception {
        // Without assetPackName neither method answers anything.
        assertNull(call("checkAssetPackStatus", 6, "{}"));
        call("getAssetPack", 7, "{\"action\":1}");
        assertNull(answer("onAssetPackStatus"));
    }

    @Test
    public void pushMessages() {
        Bundle data = new Bundle();
        data.putString("t", "Table ready");
        data.putString("sender", "Seat free");
        // from, google.message_id and sent are system keys; the assert below expects only t and
        // sender in message.data.
        data.putString("from", "12345");
        data.putString("google.message_id", "m1");
        data.putLong("sent", 1L);
        RemoteMessage message = new RemoteMessage(data);
        service().onMessageReceived(message);
        assertEquals(Map.of("t", "Table ready", "sender", "Seat free"), message.data);
        assertPosted("Table ready", "Seat free");
        Bundle payload = new Bundle();
        // The gcm.n keys carry a notification payload, whose title and body are posted.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Bonus");
        payload.putString("gcm.n.body", "Collect 500");
        service().onMessageReceived(new RemoteMessage(payload));
        assertPosted("Bonus", "Collect 500");
    }

    @Test
    public void newToken() throws Exception {
        // The |ID|1|: prefix is stripped, so device info shows tok-42.
        service().onNewToken("|ID|1|:tok-42");
        assertTrue(call("getDeviceInfo", 1, "{}").contains("\"PUSH_TOKEN\":\"tok-42\""));
        assertNotNull(manager().getNotificationChannel("100"));
        // Without the grant, POST_NOTIFICATIONS is requested with code 1001.
        assertEquals(NOTIFY, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void newTokenPermissionAlreadyGranted() {
        shadowOf(activity.getApplication()).grantPermissions(NOTIFY);
        service().onNewToken("plain");
        // The token is stored under gcm_registered_id in Cocos2dxPrefsFile, and no permission
        // request is made.
        assertEquals("plain", activity.getSharedPreferences("Cocos2dxPrefsFile", 0).getString("gcm_registered_id", null));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void webViewJsCallReachesLua() throws Exception {
        Cocos2dxWebViewHelper.createWebView(3);
        // The web view is taken as the last child of the content view's first child.
        ViewGroup f = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Object bridge = shadowOf((WebView) f.getChildAt(f.getChildCount() - 1)).getJavascriptInterface("ipoker_interface");
        Method call = bridge.getClass().getMethod("call", String.class);
        call.setAccessible(true);
        call.invoke(bridge, "{\"cmd\":7}");
        settle();
        // The JS call's text arrives under onJsCallback followed by the view id 3.
        assertEquals("{\"cmd\":7}", answer("onJsCallback3"));
    }
}
