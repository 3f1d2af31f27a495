/*
 * Routes calls from the Lua game layer to Android, Google Play, Firebase, Facebook and other
 * platform services: each public method takes a Lua callback id and a parameter string, usually
 * JSON, and either answers at once through LuaCallManager.callLua or hands the id to a manager,
 * runnable or task listener that answers later. The one instance is created lazily by getInstance,
 * and init points LuaCallManager's static luaCall at it. Slow work such as file copying,
 * unzipping, network checks and XML parsing is queued on TaskRunner's executor, and UI work is
 * posted with runOnUiThread. A bad parameter string is usually caught and printed, which ends the
 * call quietly; a few methods go on with default values instead.
 */
package com.lanveria.luaCall;

import A0.NetworkCheckTask;
import A0.TaskWrapper;

import H2.TaskUtils;
import H2.LuaCallback;

import I0.LogoutHelper;
import I0.SignInRunnable;

import J1.ShareDialogBase;

import T0.UpdateResultListener;
import T0.PlayCoreHolder;
import T0.AssetPackManager;
import T0.AssetPackCompleteListener;

import U0.GameContext;

import W2.GamesTask;
import W2.GamesClientFactory;
import W2.GamesSdk;
import W2.ParseRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import b3.GoogleAuthHelper;

import com.lanveria.LanveriaApp;
import com.lanveria.R;
import com.lanveria.activity.BaseActivity;
import com.lanveria.ad.AdmobileManager;
import com.lanveria.catappultPay.CatappultPayManager;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.googleGame.GoogleGameManager;
import com.lanveria.googleLogin.GoogleLoginManager;
import com.lanveria.googlePay.GooglePayManager;
import com.lanveria.huawei.HuaweiManager;
import com.lanveria.huawei.HuaweiPayManager;
import com.lanveria.line.LineManager;
import com.lanveria.ok.OkManager;
import com.lanveria.vk.VKManager;
import com.lanveria.zxing.QrCodeProcess;
import com.google.android.play.core.install.InstallException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import f3.TaskLifecycle;
import f3.GoogleTask;
import f3.TaskSource;
import f3.TaskListener;
import f3.DefaultExecutors;

import g3.UpdateRequest;
import g3.UpdateServiceClient;
import g3.UpdateContext;

import h3.UpdateService;

import i0.SystemIntents;

import i3.AssetPackInfo;
import i3.AssetPackStore;
import i3.AssetPackStoreClient;
import i3.AssetPackStoreBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBoxHelper;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p2.ScopeOptions;
import p2.SignInOptionsBuilder;
import p2.ServerAuthOptions;
import p2.AccountOptions;
import p2.ConsentOptions;
import p2.SignInOptions;
import p2.SignInApiOptions;

import x2.Checks;

import z1.NetworkUtils;

import permission.PermissionManager;

import D2.TaskExecutor;

import I1.InviteDialog;

import O0.ShareContentData;
import O0.Message;

import R2.IdentityClient;

import S0.UiIntRunnable;
import S0.UiStringRunnable;

import V1.ShareLinkBuilder;
import V1.LinkContent;
import V1.ShareContentWrapper;

import V3.TaskRunner;

import W1.FacebookShareDialog;

import X0.FileTaskRunnable;

import F1.XmlParseRunnable;

import J2.GamesHolder;

import M3.AchievementsIntent;

import Q1.StringTable;

import C3.ShareHelper;

import a1.FacebookManager;
import a1.UrlActionHolder;

import B1.ResultListener;

import d1.LoginCompleteListener;
import d1.UnlockCompleteListener;

import g1.ImageSaver;

import i1.NetworkState;
import i1.ListenerQueue;

import k1.ApiClient;

import app.ClassCheck;

import battery.BatteryReceiver;

import q3.TaskApiBuilder;

import t2.ApiFeature;
import t2.GoogleApiAvailabilityHelper;
import t2.AvailabilityConstants;

import compat.PermissionChecker;

import core.PermissionRequester;

/**
 * Keeps no per-call state of its own; the only field is the singleton, and all shared state lives
 * in the managers and static holders the methods reach.
 */
public class LuaCall {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile LuaCall instance;

    /**
     * The unlocked null test avoids locking once the instance exists, and the second test inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static LuaCall getInstance() {
        if (instance == null) {
            synchronized (LuaCall.class) {
                if (instance == null) {
                    instance = new LuaCall();
                }
            }
        }
        return instance;
    }

    /**
     * Creates LuaCallManager's instance only when it is absent; a repeat call keeps the existing
     * manager and only rewrites luaCall.
     */
    public void init() {
        if (LuaCallManager.instance == null) {
            LuaCallManager.instance = new LuaCallManager();
        }
        LuaCallManager.luaCall = this;
    }

    /**
     * Hands the copy to a FileTaskRunnable on TaskRunner's executor so the calling thread returns
     * at once; the runnable receives the raw parameter and the callback id.
     */
    public void copyAssetToWritablePath(final int luaFunId, final String javaParam) {

        final Runnable task = new FileTaskRunnable(javaParam, luaFunId);
        ((ExecutorService) TaskRunner.getInstance().executor).execute(task);
    }

    public void unZipFile(final int luaFunId, final String javaParam) {
        // Uses the three-argument FileTaskRunnable constructor, with the id first and 3, rather
        // than the two-argument one used for copying; both kinds of work are queued on the same
        // executor.
        final Runnable task = new FileTaskRunnable(luaFunId, javaParam, 3);
        ((ExecutorService) TaskRunner.getInstance().executor).execute(task);
    }

    /**
     * Opens the JSON "url" field with an ACTION_VIEW intent from GameContext's activity. An empty
     * or missing url does nothing, and any failure, including unparseable JSON or no app able to
     * handle the intent, is only printed.
     */
    public void toWebChrome(int luaFunId, String javaParam) {
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            String url = dataObj.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                final Activity activity = (Activity) GameContext.get().activity;
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void systemCopy(int luaFunId, String javaParam) {
        // Posts the raw parameter string to the UI thread through UiStringRunnable in mode 1;
        // showTips uses the same runnable in mode 2.
        BaseActivity.getActivity().runOnUiThread(new UiStringRunnable(javaParam, 1));
    }


    // 获取通知栏参数,传递给lua
    public void getUrlActionParam(int luaFunId, String javaParam) {
        final String param = UrlActionHolder.getInstance().url;
        // Clearing the holder right after reading makes the value one-shot: a second call before a
        // new value is stored passes null to callLua.
        UrlActionHolder.getInstance().url = null;
        LuaCallManager.callLua(luaFunId, param);
    }

    // 显示进度条
    public void showLoading(int luaFunId, String javaParam) {
        // Posts UiIntRunnable mode 6 to the UI thread and returns before it runs; hideLoading
        // posts mode 7 as its counterpart.
        BaseActivity.getActivity().runOnUiThread(new UiIntRunnable(6));
    }

    // 隐藏进度条
    public void hideLoading(int luaFunId, String javaParam) {
        BaseActivity.getActivity().runOnUiThread(new UiIntRunnable(7));
    }

    /**
     * Reads the "pids" array and passes its elements as an ArrayList to
     * GooglePayManager.queryProductDetails; a missing "pids" key throws JSONException and no query
     * is made.
     */
    public void queryProduct(int luaFunId, String javaParam) {
        ArrayList<String> skuList = null;
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            JSONArray jsonArray = dataObj.getJSONArray("pids");
            // 通过反射取出 JSONArray 内部保存的列表
            try {
                // If the private "values" field can't be read, the exception is printed and
                // skuList stays null, which is then what queryProductDetails receives.
                Field valuesField = JSONArray.class.getDeclaredField("values");
                valuesField.setAccessible(true);
                skuList = (ArrayList<String>) valuesField.get(jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GooglePayManager.getInstance().queryProductDetails(luaFunId, skuList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the store by comparing a string resource with literals: "huawei" goes to
     * HuaweiPayManager.productpay, "aptoide" to CatappultPayManager.pay, and any other value to
     * GooglePayManager.startPurchase; each receives the callback id and the raw JSON.
     */
    public void pay(final int luaFunId, String javaParam) {
        Resources resources = GameContext.get().getContext().getResources();
        final String target = resources.getString(R.string.channel);
        if ("huawei".equals(target)) {
            HuaweiPayManager.getInstance().productpay(luaFunId, javaParam);
        } else if ("aptoide".equals(target)) {
            CatappultPayManager.getInstance().pay(luaFunId, javaParam);
        } else {
            GooglePayManager.getInstance().startPurchase(luaFunId, javaParam);
        }
    }

    public void checkUnDeliverGoods(int luaFunId, String javaParam) {
        // Always queries Google Play purchases, whatever store the resource selects for pay and
        // the other order methods.
        GooglePayManager.getInstance().queryPurchases();
    }

    /**
     * Uses the same three-way store choice as pay; on the Google Play path it calls resetRetry,
     * and the id and parameter are not passed on.
     */
    public void delayDeliverGoods(int luaFunId, String javaParam) {
        Resources resources = GameContext.get().getContext().getResources();
        final String target = resources.getString(R.string.channel);
        if ("huawei".equals(target)) {
            HuaweiPayManager.getInstance();
            // The getInstance call above discards its result; the static delayDeliverGoods does
            // the work.
            HuaweiPayManager.delayDeliverGoods();
        } else if ("aptoide".equals(target)) {
            CatappultPayManager.getInstance().delayDeliverGoods();
        } else {
            GooglePayManager.getInstance().resetRetry();
        }
    }

    /**
     * Same store choice as pay; the Huawei and Aptoide paths get the id and JSON, while Google
     * Play receives only the JSON for consumePurchase.
     */
    public void consumeOrder(int luaFunId, String javaParam) {
        Resources resources = GameContext.get().getContext().getResources();
        final String target = resources.getString(R.string.channel);
        if ("huawei".equals(target)) {
            HuaweiPayManager.getInstance();
            HuaweiPayManager.consumeOrder(luaFunId, javaParam);
        } else if ("aptoide".equals(target)) {
            CatappultPayManager.getInstance().consumeOrder(luaFunId, javaParam);
        } else {
            GooglePayManager.getInstance().consumePurchase(javaParam);
        }
    }

    public void getProductDetails(final int luaFunId, String javaParam) {
        // Always goes to HuaweiPayManager, with no store resource check as in pay.
        HuaweiPayManager.getInstance().getProductDetails(luaFunId, javaParam);
    }

    public void loginWithHuawei(final int luaFunId, String javaParam) {
        // Only the callback id is forwarded; the parameter string is ignored.
        HuaweiManager.getInstance().doLogin(luaFunId);
    }

    public void logoutWithHuawei(final int luaFunId, String javaParam) {
        HuaweiManager.getInstance().logout();
    }

    /**
     * A non-zero availability result for AvailabilityConstants.requiredVersion means Google Play
     * services can't be used, and GoogleAuthHelper.notifyUnavailable reports that for the id.
     * Otherwise a games client is built from the initialized GamesSdk context, a TaskRunner built
     * with 8 and that client is run, and LoginCompleteListener turns its completion into the reply
     * for luaFunId.
     */
    public void loginWithGoogleGame(int luaFunId, String javaParam) {
        GoogleGameManager manager = GoogleGameManager.getInstance();
        if (GoogleApiAvailabilityHelper.instance.checkAvailability((Activity) GameContext.get().activity,
                AvailabilityConstants.requiredVersion) != 0) {
            GoogleAuthHelper.notifyUnavailable(luaFunId);
        } else {
            // checkState throws with this message when GamesSdk.initialized is false, so sign-in
            // requires the SDK to have been initialized earlier.
            Checks.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                    GamesSdk.initialized);
            Checks.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                    GamesSdk.initialized);
            // instanceRef is read only after the state check, so get() is never reached when the
            // SDK is uninitialized.
            AtomicReference instanceRef = GamesSdk.instanceRef;
            GamesTask gamesClient = GamesClientFactory.create(((GamesSdk) instanceRef.get()).context);
            Checks.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                    GamesSdk.initialized);
            GamesClientFactory.create(((GamesSdk) instanceRef.get()).context);
            GamesTask.call(new TaskRunner(8, gamesClient))
                    .addOnCompleteListener(new LoginCompleteListener(manager, luaFunId, 0));
        }
    }

    public void logoutWithGoogleGame(int luaFunId, String javaParam) {
        GoogleGameManager.getInstance();
    }

    /**
     * Reads "id" and "num" with optString and optInt, so missing keys become an empty id and 0,
     * and submits a ParseRequest with them through GamesHolder's client; no reply is sent to Lua.
     */
    public void setGoogleAchievement(int luaFunId, String javaParam) {
        GoogleGameManager.getInstance();
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            String achievementId = dataObj.optString("id");
            int num = dataObj.optInt("num");
            TaskWrapper games = GamesHolder.get();
            ParseRequest request = new ParseRequest(achievementId, num);
            ((ApiClient) games.client).submit(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void unlockGoogleAchievement(int luaFunId, String javaParam) {
        GoogleGameManager.getInstance();
        try {
            // optString gives an empty id when "id" is missing; UnlockCompleteListener is attached
            // only to the second submission below.
            String achievementId = new JSONObject(javaParam).optString("id");
            TaskWrapper games = GamesHolder.get();
            Message request = new Message(achievementId, 1);
            ((ApiClient) games.client).submit(request);
            TaskWrapper games2 = GamesHolder.get();
            Message request2 = new Message(achievementId, 1);
            ((ApiClient) games2.client).submit(request2)
                    .addOnCompleteListener(new UnlockCompleteListener(achievementId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the shared AchievementsIntent request and attaches ResultListener 27 to its result;
     * no callback id is passed on, so Lua gets no reply from here.
     */
    public void showGoogleAchievement(int luaFunId, String javaParam) {
        GoogleGameManager.getInstance();
        TaskWrapper games = GamesHolder.get();
        AchievementsIntent request = AchievementsIntent.instance;
        ((ApiClient) games.client).submit(request).addListener(new ResultListener(27));
    }

    public void loginWithVK(int luaFunId, String javaParam) {
        VKManager.getsInstance().login(luaFunId);
    }

    public void loginWithOK(int luaFunId, String javaParam) {
        OkManager.getInstance().login(luaFunId);
    }

    public void onFBLogin(int luaFunId, String javaParam) {
        FacebookManager facebookManager = FacebookManager.getInstance();
        // Each Facebook flow builds its own LuaCallback bound to FacebookManager with a distinct
        // mode: 3 for login, 5 for invite, 4 for share.
        FacebookManager.startLogin(new LuaCallback(facebookManager, luaFunId, 3));
    }

    public void onFBLogout(int luaFunId, String javaParam) {
        FacebookManager.getInstance();
        // The shared LogoutHelper is created only once, with its listener set to a TaskWrapper
        // that refers back to it, before UiIntRunnable mode 4 is posted on the current activity.
        if (LogoutHelper.instance == null) {
            LogoutHelper logoutHelper = new LogoutHelper(6);
            logoutHelper.listener = new TaskWrapper(10, logoutHelper);
            LogoutHelper.instance = logoutHelper;
        }
        ((Activity) GameContext.get().current).runOnUiThread(new UiIntRunnable(4));
    }

    public void onFBInvite(int luaFunId, String javaParam) {
        FacebookManager facebookManager = FacebookManager.getInstance();
        LuaCallback callback = new LuaCallback(facebookManager, luaFunId, 5);
        // The invite state is a lazily created GameContext whose activity and current callback are
        // overwritten on every call, so only the latest invite's callback is held.
        if (GameContext.inviteInstance == null) {
            GameContext.inviteInstance = new GameContext(6);
        }
        GameContext inviteHelper = GameContext.inviteInstance;
        inviteHelper.activity = (Activity) facebookManager.activity;
        inviteHelper.current = callback;
        // With empty-string defaults, unparseable JSON still shows the dialog, with empty message
        // and data.
        String data = "";
        String message = "";
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            message = dataObj.optString("message");
            data = dataObj.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InviteDialog dialog = new InviteDialog((Activity) inviteHelper.activity, InviteDialog.requestCode);
        FacebookManager.getInstance();
        // Results are routed through FacebookManager's shared callbackManager to the helper's
        // holder.
        dialog.registerCallback(FacebookManager.callbackManager, (TaskRunner) inviteHelper.holder);
        ShareContentData content = new ShareContentData();
        content.message = message;
        content.data = data;
        dialog.show(new ShareContentWrapper(content));
    }

    public void onFBShare(int luaFunId, String javaParam) {
        FacebookManager facebookManager = FacebookManager.getInstance();
        LuaCallback callback = new LuaCallback(facebookManager, luaFunId, 4);
        // The shared ShareHelper is created once; its activity and callback are replaced on every
        // call, while the dialog and its callback registration are made only the first time.
        if (ShareHelper.instance == null) {
            ShareHelper.instance = new ShareHelper(1);
        }
        ShareHelper shareHelper = ShareHelper.instance;
        shareHelper.activity = (Activity) facebookManager.activity;
        shareHelper.callback = callback;
        // The null guard keeps the registration with callbackManager from being repeated on later
        // shares.
        if (shareHelper.dialog == null) {
            ShareDialogBase dialog = new FacebookShareDialog((Activity) shareHelper.activity);
            shareHelper.dialog = dialog;
            FacebookManager.getInstance();
            dialog.registerCallback(FacebookManager.callbackManager, (ApiClient) shareHelper.callbackHandler);
        }
        String url = "";
        String imagePath = "";
        String content = "";
        // type starts at 1, but optInt returns 0 for a missing key, so parsed JSON without "type"
        // matches no branch and nothing is shown, while unparseable JSON keeps 1 and shares a link
        // to an empty url.
        int type = 1;
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            dataObj.optString("title");
            content = dataObj.optString("content");
            imagePath = dataObj.optString("bmpfile");
            url = dataObj.optString("url");
            type = dataObj.optInt("type");
            shareHelper.imagePath = imagePath;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 1: 分享链接 2: 分享本地图片 3: 分享 assets 中的图片
        if (type == 1) {
            ShareLinkBuilder builder = new ShareLinkBuilder();
            builder.contentUrl = Uri.parse(url);
            LinkContent linkContent = new LinkContent(builder);
            ((FacebookShareDialog) shareHelper.dialog).show(linkContent);
        } else if (type == 2) {
            // decodeFile returns null for an unreadable path, and that null is what reaches
            // shareImage.
            shareHelper.shareImage(BitmapFactory.decodeFile(imagePath), content);
        } else if (type == 3) {
            try {
                // Opens imagePath through the application's AssetManager; a missing asset throws
                // IOException, which is printed, and nothing is shared.
                shareHelper.shareImage(BitmapFactory.decodeStream(((LanveriaApp) GameContext.get().holder)
                        .getApplicationContext().getAssets().open(imagePath)), content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void lineLogin(int luaFunId, String javaParam) {
        // The LINE methods forward the id and the raw parameter string unchanged.
        LineManager.getInstance().login(luaFunId, javaParam);
    }

    public void lineShare(int luaFunId, String javaParam) {
        LineManager.getInstance().share(luaFunId, javaParam);
    }

    public void lineLogout(int luaFunId, String javaParam) {
        LineManager.getInstance().logout(luaFunId, javaParam);
    }

    public void showTips(int luaFunId, String javaParam) {
        Activity activity = (Activity) GameContext.get().current;
        // Posts the raw parameter string to the current activity's UI thread through
        // UiStringRunnable mode 2.
        activity.runOnUiThread(new UiStringRunnable(javaParam, 2));
    }

    /**
     * Requires a "url" field: if parsing fails or the key is missing, netUrl stays null, no task
     * is queued and no reply is sent. Otherwise NetworkCheckTask 19 runs on TaskRunner's executor
     * with the callback that carries luaFunId.
     */
    public void checkNetConnection(int luaFunId, String javaParam) {

        final LuaCallback callback = new LuaCallback();
        // The LuaCallback is built empty and given the id here, so the queued task can address the
        // reply to luaFunId.
        callback.callbackId = luaFunId;
        String netUrl = null;
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            netUrl = dataObj.getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (netUrl != null) {
            ((ExecutorService) TaskRunner.getInstance().executor).execute(new NetworkCheckTask(callback, 19, netUrl));
        }
    }

    /**
     * Asks Play Core for update info on this package. With no bound UpdateService it logs
     * onError(-9) when PlayCore error logging (Log.ERROR) is enabled and uses a task
     * already failed with InstallException(-9); otherwise it posts a request to the service's
     * handler and uses the TaskSource's task. Either way, success goes to UpdateResultListener and
     * failure to LuaCallback mode 1, both on the main thread and both carrying luaFunId.
     */
    public void checkAppUpdate(int luaFunId, String javaParam) {

        final UpdateContext updateContext = PlayCoreHolder.updateContext;
        final String packageName = updateContext.context.getPackageName();
        final UpdateServiceClient client = updateContext.client;

        final GoogleTask task;

        final UpdateService service = client.service;
        if (service == null) {
            Message logger = UpdateServiceClient.logger;
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", Message.format(logger.tag, "onError(%d)", new Object[]{-9}));
            }
            task = TaskUtils.forException(new InstallException(-9));
        } else {
            UpdateServiceClient.logger.info("requestUpdateInfo(%s)", new Object[]{packageName});
            final TaskSource source = new TaskSource();
            // Two requests are nested: the outer one, given the service and 2, wraps this inner
            // one holding the client and package name, and only the outer one is posted.
            final UpdateRequest request =
                new UpdateRequest(client, source, packageName, source);
            final UpdateRequest outerRequest =
                new UpdateRequest(service, source, source, request, 2);
            service.getHandler().post(outerRequest);
            task = source.task;
        }

        final UpdateResultListener successListener = new
            UpdateResultListener(luaFunId);
        // Listeners are attached after the branch, so the failed-at-once case and the posted case
        // reach Lua the same way.
        TaskExecutor executor = DefaultExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);
        final LuaCallback failureListener = new
            LuaCallback(luaFunId, 1);
        task.addOnFailureListener(executor, failureListener);
    }

    public void startAppUpdate(int luaFunId, String javaParam) {
        // The raw parameter is passed to openUrl as is and is not parsed as JSON, as in
        // jumpToGooglePlay.
        SystemIntents.openUrl(javaParam);
    }

    public void checkAssetPackStatus(int luaFunId, String javaParam) {
        try {
            final JSONObject dataObj = new JSONObject(javaParam);
            // getString throws on a missing "assetPackName", so the exception is printed and no
            // status fetch is made.
            String assetPackName = dataObj.getString("assetPackName");
            AssetPackManager.instance.fetchStatus(luaFunId, assetPackName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Action 2 removes the named pack. Any other action looks the pack up in the store: with no
     * info it is requested through the store's service client and AssetPackCompleteListener
     * handles completion; with info, its status is reported at once through notifyStatus with code
     * 101.
     */
    public void getAssetPack(int luaFunId, String javaParam) {
        try {
            final JSONObject dataObj = new JSONObject(javaParam);
            String assetPackName = dataObj.getString("assetPackName");
            int action = dataObj.getInt("action");
            AssetPackManager assetPackManager = AssetPackManager.instance;
            if(action == 2){
                assetPackManager.removePack(assetPackName);
            }else {
                AssetPackStoreBase storeBase = assetPackManager.store;
                AssetPackStore store = (AssetPackStore)storeBase;
                AssetPackInfo info = store.findPack(assetPackName);
                if(info == null){
                    // requestPacks takes a list, and only the one name is requested.
                    List<String> packs = Collections.singletonList(assetPackName);
                    ((AssetPackStoreClient)store.serviceHolder.getClient()).
                            requestPacks(packs,
                            new ApiClient(24, store),
                            store.context.getExecutor())
                            .addOnCompleteListener(new AssetPackCompleteListener(assetPackManager, assetPackName, 1));
                }else {
                    AssetPackManager.notifyStatus(101, assetPackName, info.status);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void googleLogout(int luaFunId, String javaParam) {
        // Signs out through GoogleLoginManager's client; no reply is sent to Lua.
        GoogleLoginManager.getInstance().client.signOut();
    }

    /**
     * The id goes into GoogleLoginManager's static callbackId, so a newer login replaces a pending
     * one. Sign-in options requesting server auth with a client id from a string resource are
     * built, rebuilt with IdentityClient's request id, and run as a begin-sign-in API call; the
     * success listener (a TaskWrapper bound to the activity) and the failure listener
     * (GoogleAuthHelper) run on the main thread and are tied to the activity's lifecycle.
     */
    public void googleLogin(int luaFunId, String javaParam) {
        GoogleLoginManager.getInstance();
        GoogleLoginManager.callbackId = luaFunId;
        Activity activity = (Activity) GameContext.get().current;
        SignInOptionsBuilder builder = SignInOptions.builder();
        builder.scopeOptions = new ScopeOptions(true);
        String serverClientId = activity.getString(R.string.server_client_id);
        // An empty server client id is rejected here, before any request is built.
        Checks.checkNotEmpty(serverClientId);
        ServerAuthOptions serverAuthOptions = builder.serverAuthOptions =
                new ServerAuthOptions(true, serverClientId, null, false, null, null, false, null, null);
        ScopeOptions scopeOptions = builder.scopeOptions;
        String requestId = builder.requestId;
        int mode = builder.mode;
        AccountOptions accountOptions = builder.accountOptions;
        ConsentOptions consentOptions = builder.consentOptions;
        boolean enabled = builder.enabled;
        Checks.checkNotNull(scopeOptions);
        // Null account and consent options are given defaults, so the final SignInOptions never
        // holds null for them.
        AccountOptions usedAccountOptions = accountOptions == null ? new AccountOptions(false, null, null) : accountOptions;
        ConsentOptions usedConsentOptions = consentOptions == null ? new ConsentOptions(null, false) : consentOptions;
        IdentityClient identityClient = new IdentityClient(activity, new SignInApiOptions());
        // 以客户端的请求 id 重新构建登录请求
        SignInOptionsBuilder requestBuilder = SignInOptions.builder();
        requestBuilder.serverAuthOptions = serverAuthOptions;
        requestBuilder.scopeOptions = scopeOptions;
        requestBuilder.accountOptions = usedAccountOptions;
        requestBuilder.consentOptions = usedConsentOptions;
        requestBuilder.mode = mode;
        requestBuilder.enabled = enabled;
        // A request id already on the first builder is copied, but the next line overwrites it
        // with identityClient.requestId, so the client's id is the one sent.
        if (requestId != null) {
            requestBuilder.requestId = requestId;
        }
        String clientRequestId = requestBuilder.requestId = identityClient.requestId;
        SignInOptions signInOptions = new SignInOptions(requestBuilder.scopeOptions, requestBuilder.serverAuthOptions,
                clientRequestId, true, mode, requestBuilder.accountOptions, usedConsentOptions, enabled);
        TaskApiBuilder apiBuilder = TaskApiBuilder.builder();
        apiBuilder.features = new ApiFeature[]{new ApiFeature("auth_api_credentials_begin_sign_in", 8L)};
        apiBuilder.runnable = new SignInRunnable(identityClient, 4, signInOptions);
        apiBuilder.autoResolve = false;
        apiBuilder.methodKey = 1553;
        GoogleTask task = identityClient.execute(0, apiBuilder.build());
        TaskWrapper successListener = new TaskWrapper(14, activity);
        TaskExecutor executor = DefaultExecutors.MAIN_THREAD;
        TaskListener listener1 = new TaskListener(executor, successListener);
        // Each listener is queued, tracked against the activity, and followed by notifyIfComplete,
        // so a listener added after the task finished is still served.
        ListenerQueue listeners = task.listeners;
        listeners.add(listener1);
        TaskLifecycle.forActivity(activity).track(listener1);
        task.notifyIfComplete();
        GoogleAuthHelper failureListener = new GoogleAuthHelper(7);
        TaskListener listener2 = new TaskListener(executor, failureListener);
        listeners.add(listener2);
        TaskLifecycle.forActivity(activity).track(listener2);
        task.notifyIfComplete();
    }

    /**
     * Stores a new receiver on ApiClient's shared instance, in place of any earlier one, and
     * registers it for ACTION_BATTERY_CHANGED on the application context; closeBatteryMonitor
     * unregisters the stored receiver.
     */
    public void openBatteryMonitor(int luaFunId, String javaParam) {
        closeBatteryMonitor(luaFunId, javaParam);
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.receiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        ((LanveriaApp) GameContext.get().holder).getApplicationContext().registerReceiver((BatteryReceiver) apiClient.receiver, filter);
    }

    public void closeBatteryMonitor(int luaFunId, String javaParam) {
        ApiClient apiClient = ApiClient.getInstance();
        // The null check skips unregistering when no monitor is open.
        if (apiClient.receiver != null) {
            ((LanveriaApp) GameContext.get().holder).getApplicationContext().unregisterReceiver((BatteryReceiver) apiClient.receiver);
            apiClient.receiver = null;
        }
    }

    public void parseXml2Json(int luaFunId, String javaParam) {
        ParseRequest parseRequest = new ParseRequest();
        // url defaults to the empty string, so unparseable JSON still queues a parse, with an
        // empty url; XmlParseRunnable 15 runs on the executor with the request, which carries
        // callbackId.
        parseRequest.url = "";
        try {
            JSONObject jsonObject = new JSONObject(javaParam);
            parseRequest.url = jsonObject.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parseRequest.callbackId = luaFunId;
        ((ExecutorService) TaskRunner.getInstance().executor).execute(new XmlParseRunnable(15, parseRequest));
    }

    // 获取网络状态
    public void getNetworkState(int luaFunId, String javaParam) {
        // Replies at once with {"netWorkState": state}; the NetworkState object is stored as is,
        // so the JSON text holds its toString as a string.
        try {
            Context context = ((LanveriaApp) GameContext.get().holder).getApplicationContext();
            NetworkState state = NetworkUtils.getNetworkState(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("netWorkState", state);
            LuaCallManager.callLua(luaFunId, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 埋点
    public void pushAdEvent(int luaFunId, String javaParam) {
        if (ClassCheck.isPresent("com.lanveria.ad.AdmobileManager")) {
            AdmobileManager manager = AdmobileManager.getInstance();
            Log.d("admobile -> ", javaParam);
            HashMap map = new HashMap<>();
            try {
                JSONObject dataObj = new JSONObject(javaParam);
                // mtype and uid are required: getInt and getLong throw on a missing key, and then
                // no event is pushed. uid goes into the map as a string, so 12345 becomes "12345",
                // while the whole JSON object is also passed to the manager.
                int mtype = dataObj.getInt("mtype");
                map.put("uid", "" + dataObj.getLong("uid"));
                manager.dispatchAction(mtype, dataObj, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 二维码 生成二维码
    public void generateQRCode(int luaFunId, String javaParam) {
        // The QR methods forward the id and the raw parameter string unchanged.
        QrCodeProcess.getInstance().generateQRCode(luaFunId, javaParam);
    }

    // 二维码 扫描二维码
    public void scanQRcode(int luaFunId, String javaParam){
        QrCodeProcess.getInstance().scanQRcode(luaFunId, javaParam);
    }

    // 分享内容
    public void shareContent(int luaFunId, String javaParam) {
        // jo with result 0 is sent only when parsing or shareText throws; on success shareText
        // receives the id, with contentType defaulting to 1 when absent.
        JSONObject jo = new JSONObject();

        try {
            jo.put("result", 0);
            JSONObject dataObj = new JSONObject(javaParam);
            String filePath = dataObj.optString("content");
            int contentType = dataObj.optInt("contentType", 1);
            SystemIntents.shareText(contentType, luaFunId, filePath);
        } catch (Exception e) {
            e.printStackTrace();
            LuaCallManager.callLua(luaFunId, jo.toString());
        }
    }

    public void reportFireBaseCrash(int luaFunId, String params) {
        try {
            JSONObject paramsObj = new JSONObject(params);

            int userId = paramsObj.optInt("userId");
            FirebaseCrashlytics.getInstance().setCustomKey("user_id", userId);

            String show_version_name = paramsObj.optString("showVersion");
            FirebaseCrashlytics.getInstance().setCustomKey("show_version_name", show_version_name);

            String errorMsg = paramsObj.optString("errMsg", "");
            Throwable throwable = new Throwable(errorMsg);
            Pattern pattern = Pattern.compile("\\[.+\"(.+)\"]:(\\d+)(.+)");
            Matcher matcher = pattern.matcher(errorMsg);
            if (matcher.find()) {
                String filePath = matcher.group(1);
                String lineNumber = matcher.group(2);
                String fileName = null;
                int slash = filePath.lastIndexOf("/");
                // With no slash in the path, the file name of the stack element is empty.
                if (slash != -1) {
                    fileName = filePath.substring(slash);
                } else {
                    fileName = "";
                }
                // Only digits are inserted into this pattern, because group 2 matches \d+.
                pattern = Pattern.compile(lineNumber + ": in function '(.+)'");
                matcher = pattern.matcher(errorMsg);
                String methodName = "";
                if (matcher.find()) {
                    methodName = matcher.group(1);
                }
                throwable.setStackTrace(new StackTraceElement[]{
                    new StackTraceElement(filePath, methodName, fileName, Integer.parseInt(lineNumber))
                });

            }

            // Recorded whether or not the pattern matched; without a match the throwable keeps the
            // Java stack trace captured at its creation in this method.
            FirebaseCrashlytics.getInstance().recordException(throwable);

        } catch (Exception e) {
            e.printStackTrace();
            // If parsing fails or Integer.parseInt overflows, for example on a line number of
            // 99999999999, that exception itself is recorded, so a report is still sent.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * All three keys are set as strings, empty when absent; versions come from "showVersionName"
     * and "versionName", not the "showVersion" key read by reportFireBaseCrash.
     */
    public void initCrashlyticsCustomKey(int luaFunId, String params) {
        try {
            JSONObject paramsObj = new JSONObject(params);

            String userId = paramsObj.optString("userId");
            String show_version_name = paramsObj.optString("showVersionName");
            String version_name = paramsObj.optString("versionName");

            FirebaseCrashlytics.getInstance().setCustomKey("version_name", version_name);
            FirebaseCrashlytics.getInstance().setCustomKey("user_id", userId);
            FirebaseCrashlytics.getInstance().setCustomKey("show_version_name", show_version_name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each JSON key becomes a Bundle entry: Integer, Double and Float values stay typed, and other
     * values such as Long, Boolean or nested objects become strings. "_event_name" is taken out as
     * the event name, and nothing is logged without a non-empty one. For example,
     * {"_event_name":"buy","gold":5,"price":1.5,"vip":true} logs buy with gold as int 5, price as
     * double 1.5 and vip as the string "true".
     */
    public void reportFireBaseUserEvent(int luaFunId, String params) {
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject paramObj = new JSONObject(params);

                // An empty object is skipped before the loop, so no Bundle is built and no event
                // is logged.
                if (paramObj.length() > 0) {
                    Iterator keys = paramObj.keys();

                    Bundle bundle = new Bundle();
                    String eventName = "";

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        Object value = paramObj.get(key);
                        if ("_event_name".equals(key)) {
                            eventName = value.toString();
                        } else if (value instanceof Float) {
                            bundle.putFloat(key, (float) value);
                        } else if (value instanceof Integer) {
                            bundle.putInt(key, (int) value);
                        } else if (value instanceof Double) {
                            bundle.putDouble(key, (double) value);
                        } else {
                            bundle.putString(key, value.toString());
                        }
                    }

                    if (!TextUtils.isEmpty(eventName)) {
                        Context context = ((LanveriaApp) GameContext.get().holder).getApplicationContext();
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        firebaseAnalytics.logEvent(eventName, bundle);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //Firebase log
    public void recordFirebaseLog(int luaFunId, String params) {
        // The raw parameter string becomes a Crashlytics log line.
        FirebaseCrashlytics.getInstance().log(params);
    }

    // 设置FireBaseUserId
    public void setFireBaseUserId(int luaFunId, String params) {
        // The raw parameter is the user id for both Analytics and Crashlytics and also the user_id
        // custom key, replacing any value set by the other Crashlytics methods.
        Log.d("Analytics setUserId", params);
        Context context = ((LanveriaApp) GameContext.get().holder).getApplicationContext();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setUserId(params);

        FirebaseCrashlytics.getInstance().setUserId(params);
        FirebaseCrashlytics.getInstance().setCustomKey("user_id", params);
    }

    // 检查录音权限
    public void checkVoicePermission(int luaFunId, String javaParam) {
        // When the permission is already granted, the reply is sent at
        // once with isPermit true and isFirst false. Otherwise the id is stored as
        // PermissionManager's callback (LuaCallback mode 6), and the runtime request is made on
        // the current activity with PermissionManager.requestCode, so the outcome can be passed to
        // that callback.
        PermissionManager.getInstance();
        if (PermissionChecker.checkSelfPermission(((LanveriaApp) GameContext.get().holder).getApplicationContext(),
                "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            JSONObject result = new JSONObject();
            try {
                result.put("isPermit", true);
                result.put("isFirst", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LuaCallManager.callLua(luaFunId, result.toString());
        } else {
            PermissionManager permissionManager = PermissionManager.getInstance();
            permissionManager.callback = new LuaCallback(luaFunId, 6);
            final Activity activity = (Activity) GameContext.get().current;
            // Repeats the first check; when this one sees the permission granted, handleGranted is
            // called directly instead of requesting.
            if (PermissionChecker.checkSelfPermission(((LanveriaApp) GameContext.get().holder).getApplicationContext(),
                    "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                permissionManager.handleGranted();
            } else {
                PermissionRequester.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"},
                        PermissionManager.requestCode);
            }
        }
    }

    /**
     * Unlike toWebChrome, only JSONException is caught here, so a failure to start the activity
     * propagates to the caller.
     */
    public void openBrowser(int luaFunId, String javaParam) {
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            String url = dataObj.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Activity activity = (Activity) GameContext.get().current;
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openFansPageOfFB(int luaFunId, String javaParam) {
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            String pageId = dataObj.optString("pageId", "");
            String pageUrl = dataObj.optString("pageUrl", "");
            if (!TextUtils.isEmpty(pageId) || !TextUtils.isEmpty(pageUrl)) {
                Uri uri;
                if (!TextUtils.isEmpty(pageId))
                    uri = Uri.parse("fb://page/" + pageId);
                else
                    uri = Uri.parse(pageUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Activity activity = (Activity) GameContext.get().current;
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 键盘还原
     */
    public void closeKeyboard(int luaFunId, String javaParam) {

        Cocos2dxEditBoxHelper.closeKeyboard();
    }

    public void disMissStartDialog(int luaFunId, String javaParam) {

        // The id is passed to dismissStartDialog, which is left to do any reply.
        BaseActivity.getActivity().dismissStartDialog(luaFunId);
    }

    public void exitApp(int luaFunId, String javaParam) {
        // finish ends only the base activity; the process is not stopped here.
        BaseActivity.getActivity().finish();
    }

    public void saveImgToPhotos(int luaFunId, String javaParam) {
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            // optString gives an empty path when "filePath" is missing, and that path still
            // reaches ImageSaver with the id.
            String filePath = dataObj.optString("filePath");
            ImageSaver.getInstance().saveImage(luaFunId, filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getSystemCopy(int luaFunId, String javaParam) {
        final JSONObject json = new JSONObject();
        try {
            // If getClipboard returns null, put removes the key, so the reply is {}.
            json.put("content", Cocos2dxHelper.getClipboard());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String param = json.toString();
        LuaCallManager.callLua(luaFunId, param);
    }

    /**
     * Replaces StringTable.strings with the object parsed from the "native_strs" field, which is
     * itself a JSON string, as in {"native_strs":"{\"ok\":\"OK\"}"}; if either parse fails, the
     * previous table stays.
     */
    public void initString(int luaFunId, String javaParam) {
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            String native_strs = dataObj.getString("native_strs");
            try {
                StringTable.strings = new JSONObject(native_strs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOrientation(int luaFunId, String javaParam) {
        try {
            JSONObject dataObj = new JSONObject(javaParam);
            // direction goes straight to setRequestedOrientation, so it must be one of
            // ActivityInfo's SCREEN_ORIENTATION values, for example 0 for landscape or 1 for
            // portrait.
            int direction = dataObj.getInt("direction");
            Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
            activity.setRequestedOrientation(direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jumpToGooglePlay(int luaFunId, String javaParam) {
        // The raw parameter string is opened as a url with no JSON parsing.
        SystemIntents.openUrl(javaParam);
    }
}
