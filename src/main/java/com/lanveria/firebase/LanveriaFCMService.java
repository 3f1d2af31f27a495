/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. For each message it builds the
 * data map if absent, picks a title and body (data keys first, then the notification payload), and
 * posts one notification that opens the app. For a new token it saves the token in the engine's
 * preferences file, makes sure the notification channel exists, and on API 33+ requests the
 * notification permission from the current activity. BaseActivity.onRequestPermissionsResult then
 * completes the request through PermissionManager.
 */
package com.lanveria.firebase;

import parser.MessageParser;

import channel.ChannelHelper;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.lanveria.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import permission.PermissionManager;

import java.util.HashMap;
import java.util.Map;

import core.NotificationBuilder;
import core.PermissionRequester;

import compat.PermissionChecker;

import app.AppManager;

public class LanveriaFCMService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Bundle bundle = remoteMessage.bundle;
        // Builds the data map only once per message; later reads reuse the stored map.
        if (remoteMessage.data == null) {
            // collect the developer-defined string entries, skipping reserved keys
            ArrayMap<String, String> payload = new ArrayMap<>(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    // Only string values are kept, and transport keys (google., gcm., from,
                    // message_type, collapse_key) are excluded, so only the sender's own entries
                    // remain.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        payload.put(key, text);
                    }
                }
            }
            remoteMessage.data = payload;
        }
        Map<String, String> map = new HashMap<>(remoteMessage.data);

        // Data keys "t" and "sender" take priority; an empty or missing value falls back to the
        // notification payload below.
        String title = map.get("t");
        String body = map.get("sender");
        // A notification payload is built from the bundle only when the message has none and the
        // bundle can be parsed, so a data-only message may still show its title.
        if (remoteMessage.notification == null && MessageParser.isParsable(bundle)) {
            remoteMessage.notification = new RemoteMessage.Notification(new MessageParser(bundle));
        }
        RemoteMessage.Notification notification = remoteMessage.notification;
        String notificationTitle = "";
        String notificationBody = "";
        if (notification != null) {
            notificationTitle = notification.title;
            notificationBody = notification.body;
        }
        if (TextUtils.isEmpty(title)) {
            title = notificationTitle;
        }
        if (TextUtils.isEmpty(body)) {
            body = notificationBody;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("android://app.example/" + getPackageName()));

        PendingIntent pendingIntent;
        // From API 31 a pending intent must declare mutability, so FLAG_IMMUTABLE is added;
        // UPDATE_CURRENT with request code 0 lets each new push replace the previous intent's
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Uses channel id "100", which must match the channel created before notify on API 26 and
        // above.
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "100");
        notificationBuilder.notification.icon = R.drawable.notification_small;
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
        notificationBuilder.color = Color.parseColor("#26A3F2");
        notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(body);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_large));
        notificationBuilder.notification.when = System.currentTimeMillis();
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.contentIntent = pendingIntent;
        Notification builtNotification = notificationBuilder.build();
        builtNotification.defaults = Notification.DEFAULT_SOUND;
        builtNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        // A fixed id means every push replaces the previous notification rather than stacking.
        int id = 10;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists only updates it, so calling this on every
                // message is harmless.
                notificationManager.createNotificationChannel(ChannelHelper.createChannel());
            }
            notificationManager.notify(id, builtNotification);
        }
    }

    @Override
    public final void onNewToken(String token) {
        String prefix = "|ID|1|:";
        if (token.startsWith(prefix)) {
            // Strips the prefix when present, so only the remaining part is stored.
            token = token.substring(prefix.length());
        }
        SharedPreferences.Editor editor = AppManager.getInstance().application.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit();
        editor.putString("gcm_registered_id", token);
        // Written asynchronously to the same preferences file name the engine uses, under
        // "gcm_registered_id".
        editor.apply();

        Log.d("onNewToken", "token refreshed");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(ChannelHelper.createChannel());
            }
        }

        PermissionManager manager = PermissionManager.getInstance();
        // Cleared first so no earlier permission callback gets this request's result.
        manager.callback = null;
        Activity activity = AppManager.getInstance().currentActivity;
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String permission = Manifest.permission.POST_NOTIFICATIONS;
                // A value other than PERMISSION_GRANTED starts a request whose result goes to
                // BaseActivity.onRequestPermissionsResult, so handleGranted runs from there
                // instead.
                if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester.requestPermissions(activity, new String[]{permission}, PermissionManager.requestCode);
                    return;
                }
            }
            // Below API 33, or with the permission already granted, it completes at once; with no
            // current activity nothing happens.
            manager.handleGranted();
        }
    }
}
