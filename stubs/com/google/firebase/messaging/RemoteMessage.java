// Stand-in for Firebase Cloud Messaging's message: the push's bundle, its data map and notification payload, built on first use.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import parser.MessageParser;

public class RemoteMessage {
    public final Bundle bundle;
    public Map<String, String> data;
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public static class Notification {
        public final String title;
        public final String body;

        public Notification(MessageParser parser) {
            title = parser.getString("title");
            body = parser.getString("body");
        }
    }
}
