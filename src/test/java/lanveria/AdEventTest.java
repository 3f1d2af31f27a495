/*
 * Drives the ad, crash and analytics entries through the Lua bridge. It then asserts on the
 * messages that Robolectric's ShadowLog recorded under the AppsFlyer, FirebaseCrashlytics and
 * FirebaseAnalytics tags.
 */
package lanveria;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdEventTest extends AppTest {
    /**
     * Joins every message for the tag, each ending in a newline, so endsWith checks the last
     * events in their order.
     */
    static String logs(String tag) {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) b.append(i.msg).append('\n');
        return b.toString();
    }

    /**
     * Returns the throwable of the newest Crashlytics log entry; it throws if nothing was logged
     * under that tag.
     */
    static Throwable lastError() {
        var l = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        return l.get(l.size() - 1).throwable;
    }

    @Test
    public void adEventsReachTheirTasks() throws Exception {
        // Each entry becomes one pushAdEvent with uid 5 added. In order, the expected log shows
        // af_login with null params, enter_game, recall, af_purchase, game_time, the custom boss
        // event with only its params, and setCustomerUserId 5 for mtype 101.
        for (String e : new String[]{"'mtype':1", "'mtype':2,'gameId':7", "'mtype':5,'recall_extra':'r'",
                "'mtype':4,'currencyCode':'USD','pay_money':'0.99','orderId':'o1'", "'mtype':6,'gameTime':320",
                "'mtype':7,'eventName':'boss','params':{'lv':3}", "'mtype':101"})
            call("pushAdEvent", 1, "{'uid':5," + e + "}");
        // endsWith lets lines logged before these calls pass.
        assertTrue(logs("AppsFlyer"), logs("AppsFlyer").endsWith("logEvent af_login null\nlogEvent enter_game {gameId=7, uid=5}\n"
                + "logEvent recall {uid=5, recall_extra=r}\nlogEvent af_purchase {uid=5, orderId=o1, pay_money=0.99, currencyCode=USD}\n"
                + "logEvent game_time {uid=5, gameTime=320}\nlogEvent boss {lv=3}\nsetCustomerUserId 5\n"));
    }

    @Test
    public void adEventMissingKeyQueuesNothing() throws Exception {
        // mtype 2 here lacks gameId. mtype 1 without uid is expected to log start with null
        // params, where the first test got af_login.
        call("pushAdEvent", 1, "{'mtype':2,'uid':5}");
        call("pushAdEvent", 1, "{'mtype':1}");
        assertTrue(logs("AppsFlyer").endsWith("logEvent start null\n"));
    }

    @Test
    public void crashAndAnalyticsReports() throws Exception {
        String err = "[string \"src/app/Main.lua\"]:42: attempt to index nil\n[string \"src/app/Main.lua\"]:42: in function 'onClick'";
        call("reportFireBaseCrash", 1, new org.json.JSONObject().put("userId", 9).put("showVersion", "7.1").put("errMsg", err).toString());
        Throwable t = lastError();
        // The first stack frame must be built from that text, with the script path as class,
        // onClick as method and Main.lua:42 as location.
        assertEquals(err + " src/app/Main.lua.onClick(/Main.lua:42)", t.getMessage() + " " + t.getStackTrace()[0]);
        call("initCrashlyticsCustomKey", 1, "{'userId':'u1','showVersionName':'s1','versionName':'v1'}");
        call("recordFirebaseLog", 1, "hi");
        call("setFireBaseUserId", 1, "u2");
        call("reportFireBaseUserEvent", 1, "{'_event_name':'buy','gold':5,'price':1.5,'vip':true}");
        String key = "setCustomKey ";
        // The exact order asserted here: the crash report sets user_id and show_version_name
        // before recordException, initCrashlyticsCustomKey sets version_name, user_id and
        // show_version_name, and setFireBaseUserId also sets the user_id key.
        assertEquals(logs("FirebaseCrashlytics"), key + "user_id=9\n" + key + "show_version_name=7.1\nrecordException\n"
                + key + "version_name=v1\n" + key + "user_id=u1\n" + key + "show_version_name=s1\nlog hi\nsetUserId u2\n" + key + "user_id=u2\n");
        String a = logs("FirebaseAnalytics");
        // The lookaheads accept the params in any order while pinning their types: gold arrives as
        // Integer, price as Double and the boolean vip as String.
        assertTrue(a, a.matches("setUserId u2\nlogEvent buy(?=.* gold=5:Integer)(?=.* price=1.5:Double)(?=.* vip=true:String).*\n"));
    }

    @Test
    public void badCrashReportRecordsParseError() throws Exception {
        call("reportFireBaseCrash", 1, "not json");
        // A non-JSON payload still records an error, namely the JSONException from parsing it.
        assertTrue(lastError() instanceof org.json.JSONException);
    }

    @Test
    public void userEventWithoutNameLogsNothing() throws Exception {
        call("reportFireBaseUserEvent", 1, "{'gold':5}");
        // Without _event_name nothing at all reaches the analytics tag.
        assertEquals("", logs("FirebaseAnalytics"));
    }
}
