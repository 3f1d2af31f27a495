/*
 * Exercises many Lua bridge methods through AppTest's call, checking the JSON that Lua gets back
 * and the Android side effects through Robolectric shadows. Network-backed methods use a loopback
 * HttpServer and poll with await. Small helpers build temp files and compare JSON written with
 * single quotes.
 */
package lanveria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.net.*;
import android.provider.MediaStore;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.zip.*;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class LuaCallTest extends AppTest {
    /**
     * RA is the record-audio permission; NO is the answer that changeHeadIcon gives when
     * cancelled.
     */
    static final String RA = "android.permission.RECORD_AUDIO", NO = "{'result':0,'cancel':true}";
    String got;
    /**
     * Started by serve and stopped after each test.
     */
    HttpServer s;

    @After
    public void stop() {
        if (s != null) s.stop(0);
    }

    // loopback server answering body; got keeps what it was sent
    String serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the returned URL.
        s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            got = new String(x.getRequestBody().readAllBytes());
            x.sendResponseHeaders(200, body.length());
            x.getResponseBody().write(body.getBytes());
            x.close();
        });
        s.start();
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
    }

    String await(String method, int id, String param) throws Exception {
        call(method, id, param);
        // Up to 50 settle rounds, stopping once an answer for the id appears, for work that
        // finishes on background threads.
        for (int i = 0; answer("" + id) == null && i < 50; i++) settle();
        return answer("" + id);
    }

    static void is(String json, String actual) {
        // The expected text uses single quotes for readability, and it must match the answer
        // exactly, including key order.
        assertEquals(json.replace('\'', '"'), actual);
    }

    static void fails(String a) {
        assertTrue(a, a.startsWith("{\"result\":0"));
    }

    File file(String text) throws Exception {
        File f = File.createTempFile("tmp", "");
        Files.writeString(f.toPath(), text);
        return f;
    }

    String read(Object f) throws Exception {
        // Concatenating with the empty string accepts a File as well as a path string taken from
        // answer JSON.
        return Files.readString(new File("" + f).toPath());
    }

    @Test
    public void deviceAndNetwork() throws Exception {
        var cm = activity.getSystemService(ConnectivityManager.class);
        var c = ShadowNetworkCapabilities.newInstance();
        // Marks the default network as WIFI so NET_TYPE and getNetworkState report WIFI.
        shadowOf(c).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), c);
        var info = new JSONObject(call("getDeviceInfo", 1, ""));
        // Three fields are joined for one assert: NET_TYPE WIFI, IS_BIND_EMAIL 0 and HAS_FRINGE
        // false.
        assertEquals("WIFI0false", "" + info.get("NET_TYPE") + info.get("IS_BIND_EMAIL") + info.get("HAS_FRINGE"));
        call("saveGuestBoundEmail", 1, "");
        // After saveGuestBoundEmail the same field reads 1.
        assertEquals(1, new JSONObject(call("getDeviceInfo", 2, "")).get("IS_BIND_EMAIL"));
        is("{'netWorkState':'WIFI'}", call("getNetworkState", 3, ""));
        is("{'result':1}", await("checkNetConnection", 4, "{'url':'" + serve("") + "'}"));
        // Binding and then closing a socket yields a loopback port with no listener, so the
        // connection check answers result 0.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        is("{'result':0}", await("checkNetConnection", 5, "{'url':'http://127.0.0.1:" + closed.getLocalPort() + "'}"));
    }

    @Test
    public void netCheckWithoutUrlAnswersNothing() throws Exception {
        // Without a url nothing is answered under the id.
        assertNull(call("checkNetConnection", 1, "{}"));
    }

    @Test
    public void fileTasks() throws Exception {
        JSONObject a = new JSONObject(call("copyAssetToWritablePath", 1, "{'path':'version.xml'}"));
        // The copied asset's path is read back to prove the contents arrived.
        assertTrue(read(a.get("path")).contains("code=\"7010000\""));
        File dir = Files.createTempDirectory("zip").toFile(), zip = new File(dir, "a.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("d/b.txt"));
            z.write("zipped".getBytes());
        }
        // The entry sits in subfolder d, which must be recreated under destPath.
        a = new JSONObject(call("unZipFile", 2, new JSONObject().put("zipPath", zip).put("destPath", dir + "/o").toString()));
        assertEquals("zipped", read(a.get("path") + "/d/b.txt"));
        File img = file("img");
        a = new JSONObject(await("uploadImage", 3, new JSONObject().put("Url", serve("ok")).put("name", "pic").put("imgPath", img).toString()));
        assertEquals("ok", a.get("data"));
        // The multipart body must name the part pic, carry the temp file's name, and hold the file
        // text between a blank line and CRLF.
        assertTrue(got, got.contains("name=\"pic\"; filename=\"" + img.getName() + "\"") && got.contains("\r\n\r\nimg\r\n"));
        File png = new File(dir, "p.png");
        Files.writeString(png.toPath(), "img");
        a = new JSONObject(call("saveImgToPhotos", 4, new JSONObject().put("filePath", png).toString()));
        // The saved image is expected to get a MediaStore external-images URI.
        assertTrue(a + "", a.getInt("result") == 1 && a.getString("uri").startsWith("content://media/external/images/"));
    }

    @Test
    public void missingFileKeysAnswerFailure() throws Exception {
        fails(call("copyAssetToWritablePath", 1, "{}"));
        fails(call("unZipFile", 2, "{}"));
        is("{'result':0}", call("saveImgToPhotos", 3, "{}"));
        // Port 9 with name and imgPath missing: no answer appears within the await rounds.
        assertNull(await("uploadImage", 4, "{'Url':'http://127.0.0.1:9'}"));
    }

    @Test
    public void xmlToJson() throws Exception {
        // Repeated i elements collapse into an array, and the attribute v stays a string.
        String xml = "<c v='1'><i>a</i><i>b</i></c>", json = "{'result':1,'data':{'c':{'v':'1','i':['a','b']}}}";
        // xmlUrl is empty, so the existing local file must be used.
        is(json, await("xmlToJson", 1, new JSONObject().put("xmlPath", file(xml)).put("xmlUrl", "").toString()));
        is(json, await("parseXml2Json", 2, "{'url':'" + serve(xml) + "'}"));
    }

    @Test
    public void unparsableXmlRequestAnswersFailure() throws Exception {
        // A non-JSON parameter answers failure rather than nothing.
        fails(await("parseXml2Json", 1, "x"));
    }

    @Test
    public void textAndUi() throws Exception {
        call("systemCopy", 1, "copied");
        is("{'content':'copied'}", call("getSystemCopy", 2, ""));
        call("showTips", 3, "tip");
        assertEquals("tip", ShadowToast.getTextOfLatestToast());
        // direction 1 yields requested orientation 1, which is SCREEN_ORIENTATION_PORTRAIT.
        call("setOrientation", 6, "{'direction':1}");
        assertEquals(1, activity.getRequestedOrientation());
        var im = activity.getSystemService(android.view.inputmethod.InputMethodManager.class);
        im.showSoftInput(activity.findViewById(android.R.id.content), 0);
        call("closeKeyboard", 7, "");
        assertFalse(shadowOf(im).isSoftInputVisible());
        call("exitApp", 9, "");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badOrientationKeepsIt() throws Exception {
        call("setOrientation", 1, "{}");
        // Without direction the orientation stays at -1, unspecified.
        assertEquals(-1, activity.getRequestedOrientation());
    }

    @Test
    public void urlActionParamIsReadOnce() throws Exception {
        String u = "android://app.example/com.lanveria?a=1";
        // A second activity is started with a VIEW intent carrying the link.
        Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(u))).setup();
        assertEquals(u, call("getUrlActionParam", 1, ""));
        // The second read returns the text null, so the link is handed over once.
        assertEquals("null", call("getUrlActionParam", 2, ""));
    }

    @Test
    public void linksAndSharing() throws Exception {
        // Triples of method, parameter and the data string the started activity intent must carry.
        String[] c = {"toWebChrome", "{'url':'https://a.example'}", "https://a.example", "openBrowser", "{'url':'x:b'}", "x:b",
                "openFansPageOfFB", "{'pageId':'42'}", "fb://page/42", "jumpToGooglePlay", "x:c", "x:c", "startAppUpdate", "x:d", "x:d"};
        for (int i = 0; i < c.length; i += 3) {
            call(c[i], 1, c[i + 1]);
            assertEquals(c[i + 2], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        is("{'result':1}", call("shareContent", 2, "{'content':'hi'}"));
        // Sharing goes through a chooser whose inner intent sits in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unparsableShareAnswersFailure() throws Exception {
        is("{'result':0}", call("shareContent", 1, "x"));
    }

    @Test
    public void headIcon() throws Exception {
        // Type 0 answers cancelled immediately in this setup.
        is(NO, call("changeHeadIcon", 1, "{'Type':0}"));
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        // Registers a gallery handler so the pick intent can start.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, ShadowResolveInfo.newResolveInfo("g", "g", "g.P"));
        call("changeHeadIcon", 2, "{'Type':1}");
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(pick.getAction(), asked.getAction());
        // -1 is RESULT_OK. The picked file is then copied into files/head_icon.png.
        shadowOf(activity).receiveResult(asked, -1, new Intent().setData(Uri.fromFile(file("png"))));
        settle();
        JSONObject a = new JSONObject(answer("2"));
        assertEquals(activity.getFilesDir() + "/head_icon.png", a.get("path"));
        assertEquals("1png", a.get("result") + read(a.get("path")));
        // native_strs is itself a JSON string; its camera label should appear in the chooser
        // dialog.
        call("initString", 3, "{'native_strs':'{\"camera\":\"Cam\"}'}");
        call("changeHeadIcon", 3, "{}");
        // Resets the shared string table so later tests see the default labels.
        Q1.StringTable.strings = new JSONObject();
        assertEquals("Cam", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
    }

    // a QR code made by generateQRCode comes back through the camera's picture
    @Test
    public void qrCodes() throws Exception {
        // Non-ASCII content checks that the text round-trips through the image intact.
        String qr = new JSONObject(call("generateQRCode", 1, "{'content':'Привет — 7','size':150}")).getString("path");
        Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A camera handler must exist for scanQRcode to start its capture intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(cam, ShadowResolveInfo.newResolveInfo("c", "c", "c.C"));
        is("{'result':1,'content':'Привет — 7'}", scan(2, BitmapFactory.decodeFile(qr)));
        // A blank bitmap contains no code, so scanning answers failure.
        fails(scan(3, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
    }

    String scan(int id, Bitmap picture) throws Exception {
        call("scanQRcode", id, "");
        // The picture comes back as the data extra of a RESULT_OK capture result.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), -1, new Intent().putExtra("data", picture));
        settle();
        return answer("" + id);
    }

    @Test
    public void unparsableQrRequestAnswersFailure() throws Exception {
        fails(call("generateQRCode", 1, "x"));
    }

    @Test
    public void battery() throws Exception {
        call("openBatteryMonitor", 1, "");
        // With scale 200, level 50 gives 25 percent.
        Intent b = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("scale", 200);
        activity.sendBroadcast(b.putExtra("level", 50));
        settle();
        // Closing twice must not throw, and the later broadcast at level 100 must leave the last
        // value at 25.
        call("closeBatteryMonitor", 2, "");
        call("closeBatteryMonitor", 3, "");
        activity.sendBroadcast(b.putExtra("level", 100));
        settle();
        assertEquals("25", answer("onBatteryChanged"));
    }

    @Test
    public void voicePermissionGranted() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(RA);
        // With the permission granted, isPermit is true and isFirst is false.
        is("{'isPermit':true,'isFirst':false}", call("checkVoicePermission", 1, ""));
    }
}
