// Stand-in for FCM's FirebaseMessagingService: a push is the start intent, handled off the main thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PushMessage;

public abstract class FirebaseMessagingService extends Service {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        EXECUTOR.execute(() -> {
            if (extras != null) {
                onMessageReceived(new PushMessage(extras));
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    /**
     * Abstract here; FCM's service gives onNewToken and onMessageReceived empty default bodies
     * instead.
     */
    public abstract void onNewToken(String token);

    public abstract void onMessageReceived(PushMessage message);
}
