/*
 * Keeps the device awake while a setup task runs, as a foreground service. onStartCommand creates
 * a notification channel from NotificationChannelHelper on API 26+, posts an ongoing notification,
 * promotes the service to the foreground, and then acquires a wake lock and a Wi-Fi lock once,
 * storing them in fields. onDestroy releases both locks and clears the fields.
 */
package com.rentenex.smoemi.retailer;

import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.NotificationChannelHelper;
import unnamed.ForegroundServiceHelper;

public final class SetupKeepAliveService extends Service {
  public WakeLock wakeLock;
  public WifiLock wifiLock;

  @Nullable
  @Override
  public IBinder onBind(@NonNull Intent intent) {
    // Returning null means the service cannot be bound and runs only through start requests.
    return null;
  }

  @Override
  public void onDestroy() {
    // Each release has its own try, so a failure on the wake lock still lets the Wi-Fi lock be
    // released; a timed wake lock that has already expired can throw here.
    try {
      WakeLock wl = wakeLock;
      if (wl != null) wl.release();
    } catch (Throwable ignore) {
    }
    try {
      WifiLock wfl = wifiLock;
      if (wfl != null) wfl.release();
    } catch (Throwable ignore) {
    }
    // Clearing both fields lets a later start acquire fresh locks, because onStartCommand acquires
    // them only while wakeLock is null.
    wakeLock = null;
    wifiLock = null;
    super.onDestroy();
  }

  @Override
  public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
    Object service = getSystemService("notification");
    service.getClass();
    NotificationManager nm = (NotificationManager) service;
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationChannelHelper.prepareChannels();
      NotificationChannel channel = NotificationChannelHelper.newSetupChannel();
      nm.createNotificationChannel(channel);
    }

    String text = "Setting up the customer phone";
    // The default text stays when there is no intent or it has no "text" extra.
    if (intent != null) {
      String t = intent.getStringExtra("text");
      if (t != null) text = t;
    }

    Builder builder = Build.VERSION.SDK_INT >= 26
        ? NotificationChannelHelper.newChannelBuilder(this)
        : new Builder(this);
    builder.setSmallIcon(R.drawable.ic_stat_smo);
    builder.setContentTitle("SMO EMI");
    builder.setContentText(text);
    builder.setOngoing(true);
    Notification notification = builder.build();
    notification.getClass();

    if (Build.VERSION.SDK_INT >= 29) {
      ForegroundServiceHelper.startForeground(this, notification);
    } else {
      startForeground(4107, notification);
    }

    // Keep the CPU and Wi-Fi awake while the setup runs (wake lock capped at 30 minutes).
    if (wakeLock == null) {
      Object powerService = getSystemService("power");
      PowerManager pm = (PowerManager) powerService;
      // Keeps the CPU on while the screen may turn off.
      WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "smoemi:setup");
      // 30 × 60 × 1000 = 1,800,000 ms.
      wl.acquire(30L * 60 * 1000);
      wakeLock = wl;

      Object wifiService = getApplicationContext().getSystemService("wifi");
      WifiManager wm = (WifiManager) wifiService;
      // This lock has no timeout and is held until onDestroy.
      WifiLock wfl = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "smoemi:setup");
      wfl.acquire();
      wifiLock = wfl;
    }

    // If the process is killed, the system does not recreate the service until it is started
    // explicitly again.
    return START_NOT_STICKY;
  }
}
