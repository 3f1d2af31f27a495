/*
 * Tests the sign-in, achievement and share bridge methods, each driven through AppTest's call with
 * its own id and a JSON argument, and checks the string it answers, or null where it answers
 * nothing. The answers come from the stubs: the dialogs and login answer cancelled, Play Games
 * reports not signed in, and Google sign-in fails. Some tests change the Robolectric package
 * manager first, installing a Play services package or a resolver for a Line intent, to reach the
 * other branch. The achievement and logout checks read logcat through ShadowLog instead of an
 * answer.
 */
package lanveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** Each sign-in stand-in answers cancelled / not signed in, and Lua gets it under its id. */
public class SignInTest extends AppTest {
    /**
     * Expected from the Facebook login, invite and share calls, because the stub
     * LoginManager.logIn and ShareDialogBase.show call onCancel at once.
     */
    static final String CANCEL = "{\"result\":0,\"cancel\":true}";

    /**
     * Runs before each test, so the image-share tests see BitmapFactory answer null for bytes that
     * are not a picture.
     */
    @Before public void decodeAsAPhone() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // no picture in the bytes: null, as on a phone
    }

    static List<String> logs(String tag) {
        // Keeps only the message text, in logging order, so a test can compare the whole sequence
        // with List.of.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).toList();
    }

    @Test public void huaweiLoginAnswersCancelledAndLogoutIsSilent() throws Exception {
        // A null account is the cancelled answer, and logout answers nothing.
        assertEquals("{\"result\":0,\"account\":null}", call("loginWithHuawei", 1, "{}"));
        assertNull(call("logoutWithHuawei", 2, "{}"));
    }

    @Test public void googleGameLoginWithoutPlayServicesIsUnavailable() throws Exception {
        // Robolectric's package manager has no Play services package, so the availability check
        // fails before any sign-in starts.
        assertEquals("{\"result\":0,\"error\":\"Google Play services unavailable\"}", call("loginWithGoogleGame", 3, "{}"));
    }

    @Test public void googleGameLoginWithPlayServicesIsNotSignedIn() throws Exception {
        // Installing the Play services package makes the availability check pass; the stub
        // GamesTask.signIn then gives FALSE, so the answer is result 0 with no error field.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.setLongVersionCode(12451000);
        shadowOf(activity.getPackageManager()).installPackage(gms);
        assertEquals("{\"result\":0}", call("loginWithGoogleGame", 4, "{}"));
        assertNull(call("logoutWithGoogleGame", 5, "{}"));
    }

    @Test public void unlockAchievementLogsTheFailedUnlock() throws Exception {
        call("unlockGoogleAchievement", 6, "{\"id\":\"ach_1\"}");
        // Two calls give one log line: the malformed argument adds nothing under the Achievement
        // tag.
        call("unlockGoogleAchievement", 7, "not json");
        assertEquals(List.of("unlock ach_1 failed: java.lang.IllegalStateException: SIGN_IN_REQUIRED"), logs("Achievement"));
    }

    @Test public void setAndShowAchievementsOpenNothing() throws Exception {
        assertNull(call("setGoogleAchievement", 8, "{\"id\":\"ach_1\",\"num\":5}"));
        assertNull(call("setGoogleAchievement", 9, "not json"));
        assertNull(call("showGoogleAchievement", 10, "{}"));
        // No activity was started for a result, so the achievements screen never opened.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test public void googleLoginAnswersFailureAndLogoutIsSilent() throws Exception {
        assertEquals("{\"result\":0,\"error\":\"Google sign-in unavailable\"}", call("googleLogin", 11, "{}"));
        assertNull(call("googleLogout", 12, "{}"));
    }

    @Test public void facebookLoginAnswersCancelled() throws Exception {
        assertEquals(CANCEL, call("onFBLogin", 13, "{}"));
    }

    @Test public void facebookLogoutLogsOut() throws Exception {
        call("onFBLogout", 14, "{}");
        assertEquals(List.of("logged out"), logs("FacebookLogout"));
    }

    @Test public void facebookInviteAnswersCancelled() throws Exception {
        assertEquals(CANCEL, call("onFBInvite", 15, "{\"message\":\"join\",\"data\":\"x\"}"));
        // A malformed argument still reaches the dialog and answers cancelled.
        assertEquals(CANCEL, call("onFBInvite", 16, "not json"));
    }

    @Test public void facebookShareLinkAnswersCancelled() throws Exception {
        assertEquals(CANCEL, call("onFBShare", 17, "{\"type\":1,\"url\":\"https://example.com\"}"));
    }

    @Test public void facebookShareFileImageAnswersCancelled() throws Exception {
        File png = File.createTempFile("shot", ".png");
        // A real 2x2 PNG, so BitmapFactory can decode it even with invalid image data disallowed.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        assertEquals(CANCEL, call("onFBShare", 18, "{\"type\":2,\"bmpfile\":\"" + png + "\"}"));
        // Skipped if the assertion above fails, which leaves the temp file behind.
        png.delete();
    }

    @Test public void facebookShareUnreadableImageAnswersError() throws Exception {
        // Type 2 reads a file path; the expected JSON escapes its slash as \/, as the encoder
        // writes it.
        assertEquals("{\"result\":0,\"error\":\"no image at \\/nope.png\"}",
                call("onFBShare", 19, "{\"type\":2,\"bmpfile\":\"/nope.png\"}"));
        // Type 3 reads an asset: version.xml exists but is not a picture, so the answer is an
        // error.
        assertEquals("{\"result\":0,\"error\":\"no image at version.xml\"}",
                call("onFBShare", 20, "{\"type\":3,\"bmpfile\":\"version.xml\"}"));
    }

    @Test public void facebookShareMissingAssetOrTypeSharesNothing() throws Exception {
        // A type 3 asset that does not exist, or a missing type, answers null, unlike the
        // undecodable asset above.
        assertNull(call("onFBShare", 21, "{\"type\":3,\"bmpfile\":\"nope.png\"}"));
        assertNull(call("onFBShare", 22, "{\"url\":\"https://example.com\"}"));
    }

    @Test public void vkOkAndLineLoginsAnswerCancelled() throws Exception {
        // A null token or profile is the cancelled answer; lineLogout answers result 0 alone.
        assertEquals("{\"result\":0,\"token\":null}", call("loginWithVK", 31, "{}"));
        assertEquals("{\"result\":0,\"token\":null}", call("loginWithOK", 32, "{}"));
        assertEquals("{\"result\":0,\"profile\":null}", call("lineLogin", 33, "{}"));
        assertEquals("{\"result\":0}", call("lineLogout", 34, "{}"));
    }

    @Test public void lineShareWithoutLineAppAnswersZero() throws Exception {
        assertEquals("{\"result\":0}", call("lineShare", 35, "{\"content\":\"hi\"}"));
        assertEquals("{\"result\":0}", call("lineShare", 36, "{}"));
    }

    @Test public void lineShareOpensLineApp() throws Exception {
        // The content "hi there" is expected in the URI with its space percent-encoded as %20.
        Intent line = new Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/hi%20there"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = app.activityInfo.name = "jp.line";
        // Registering a resolver for exactly this intent makes the Line app look installed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(line, app);
        assertEquals("{\"result\":1}", call("lineShare", 37, "{\"content\":\"hi there\"}"));
        // Only the data URIs are compared, since Intent has no value equality.
        assertEquals(line.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
