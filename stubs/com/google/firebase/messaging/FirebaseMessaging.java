// Stand-in for FCM's FirebaseMessaging: no FCM server; one random token per installation.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.AppRegistry;

public final class FirebaseMessaging {
    private static final Map<AppRegistry, FirebaseMessaging> INSTANCES = new HashMap<>();
    public final Executor initExecutor = Executors.newSingleThreadExecutor();
    private final AppRegistry app;

    private FirebaseMessaging(AppRegistry app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(AppRegistry app) {
        return INSTANCES.computeIfAbsent(app, FirebaseMessaging::new);
    }

    /**
     * Returns a random UUID kept in preferences, whereas FCM fetches a registration token from its
     * servers.
     */
    public synchronized String blockingGetToken() {
        SharedPreferences prefs = app.context.getSharedPreferences("com.google.firebase.messaging", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
