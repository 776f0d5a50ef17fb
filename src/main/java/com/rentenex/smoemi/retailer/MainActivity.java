package com.rentenex.smoemi.retailer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import unnamed.BinaryMessenger;
import unnamed.NotificationChannelHelper;
import unnamed.EventChannel;
import unnamed.MethodChannel;
import unnamed.SmsHandler;
import unnamed.FlutterFragment;
import unnamed.GeneratedPluginRegistrant;
import unnamed.NotificationChannelUtil;
import unnamed.FlutterFragmentActivity;
import unnamed.AdbHandler;
import unnamed.FlutterEngine;
import unnamed.CallbackHandler;

/**
 * Retailer app entry point.
 *
 * Hosts the Flutter engine and registers the native channels {@code smoemi/adb},
 * {@code smoemi/adb/events}, {@code smoemi/sms} and {@code smoemi/push}, plus the shop
 * notification channels.
 */
public final class MainActivity extends FlutterFragmentActivity {

  public AdbHandler adbHandler;
  public SmsHandler smsHandler;

  @Override
  public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    // Register plugins unless the hosted Flutter fragment already takes care of the engine.
    FlutterFragment fragment = flutterFragment;
    if (fragment == null) {
      fragment = (FlutterFragment) getSupportFragmentManager().findFragmentByTag("flutter_fragment");
    }
    // Plugins are registered only when no Flutter fragment exists or its flag is false, so the
    // engine is not registered twice.
    if (fragment == null || !fragment.delegate.isFlutterEngineFromHost) {
      GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    // Both handlers are kept in fields so onRequestPermissionsResult can complete their pending
    // channel results.
    AdbHandler adb = adbHandler = new AdbHandler(this);
    BinaryMessenger messenger = flutterEngine.dartExecutor.binaryMessenger;
    // getClass() throws at once if the messenger is null, before any channel is created.
    messenger.getClass();
    new MethodChannel(messenger, "smoemi/adb").setMethodCallHandler(adb);
    // The same AdbHandler instance serves both the method channel and the event stream.
    new EventChannel(messenger, "smoemi/adb/events").setStreamHandler(adb);

    SmsHandler sms = smsHandler = new SmsHandler(this, 15);
    new MethodChannel(messenger, "smoemi/sms").setMethodCallHandler(sms);

    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    // The app channel is built only when it does not already exist.
    if (NotificationChannelHelper.getAppChannel(notificationManager) == null) {
      NotificationChannelHelper.prepareChannels();
      NotificationChannel channel = NotificationChannelHelper.newAppChannel();
      notificationManager.createNotificationChannel(channel);
    }

    NotificationManager nm = getSystemService(NotificationManager.class);
    NotificationChannelUtil.createChannel(nm, "shop_urgent",  "Urgent (locks, SIM changes)", NotificationManager.IMPORTANCE_HIGH);
    NotificationChannelUtil.createChannel(nm, "shop_payment", "Payments", NotificationManager.IMPORTANCE_DEFAULT);
    NotificationChannelUtil.createChannel(nm, "shop_general", "Other news", NotificationManager.IMPORTANCE_DEFAULT);
    NotificationChannelUtil.createChannel(nm, "shop_quiet",   "Daily summaries", NotificationManager.IMPORTANCE_LOW);

    new MethodChannel(messenger, "smoemi/push").setMethodCallHandler(new CallbackHandler(this, 18));
  }

  @Override
  public void onNewIntent(@NonNull Intent intent) {
    super.onNewIntent(intent);
    // Later getIntent() calls then see the newest intent instead of the launch one.
    setIntent(intent);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 7731: permission requested by the ADB channel handler
    if (adbHandler != null && requestCode == 7731) {
      // An empty result, as from a cancelled dialog, counts as denied.
      boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
      MethodChannel.Result r = adbHandler.pendingResult;
      if (r != null) {
        try {
          r.success(granted);
        } catch (Throwable ignore) {
          // defensive: never let a finished channel result crash the activity
        }
      }
      // Cleared even if the reply threw, so one request never answers twice.
      adbHandler.pendingResult = null;
    }
    // 4419: permissions requested by the SMS channel handler; all must be granted
    if (smsHandler != null && requestCode == 4419) {
      MethodChannel.Result result = smsHandler.pendingResult;
      if (result != null) {
        // Cleared before replying, so no stale result remains if success() throws.
        smsHandler.pendingResult = null;
        // An empty array means denied, and any single denial fails the whole request.
        boolean granted = grantResults.length != 0;
        if (granted) {
          boolean allGranted = true;
          for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
              allGranted = false;
              break;
            }
          }
          granted = allGranted;
        }
        result.success(granted);
      }
    }
  }
}
