package com.rentenex.smoemi.retailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SetupAndSmsTest {
    private final MainActivity activity = ChannelResult.startApp();

    private static Map<String, Object> args(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private ChannelResult answer(String channel, int requestCode, int... grants) {
        ChannelResult result = ChannelResult.call(activity, channel, "ensurePermission", null);
        assertFalse(result.answered);
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The user's answer comes back from the permission dialog as Android delivers it.
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[grants.length])
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants));
        return result;
    }

    @Test
    public void adbPermissionIsAnsweredByTheUsersChoice() {
        assertEquals(true, answer("smoemi/adb", 7731, 0).value);
        assertEquals(false, answer("smoemi/adb", 7731, -1).value);
        assertEquals(false, answer("smoemi/adb", 7731).value);
        assertNull(activity.adbHandler.pendingResult);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        assertEquals(true, ChannelResult.call(activity, "smoemi/adb", "ensurePermission", null).value);
        assertTrue(ChannelResult.call(activity, "smoemi/adb", "reboot", null).notImplemented);
    }

    @Test
    public void setupStartsAndStopsTheKeepAliveServiceAndTellsTheListener() {
        List<Object> events = new ArrayList<>();
        activity.engine.c.p.listen("smoemi/adb/events", null, events::add);
        assertTrue(ChannelResult.call(activity, "smoemi/adb", "startSetup", args("text", "Copying apps")).answered);
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(SetupKeepAliveService.class.getName(), started.getComponent().getClassName());
        assertEquals("Copying apps", started.getStringExtra("text"));

        ChannelResult.call(activity, "smoemi/adb", "stopSetup", null);
        assertEquals(SetupKeepAliveService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        activity.engine.c.p.cancel("smoemi/adb/events", null);
        ChannelResult.call(activity, "smoemi/adb", "startSetup", null);
        assertEquals(List.of(true, false), events);
    }

    @Test
    public void smsPermissionNeedsEveryGrant() {
        assertEquals(false, answer("smoemi/sms", 4419, 0, -1).value);
        assertEquals(false, answer("smoemi/sms", 4419).value);
        assertEquals(true, answer("smoemi/sms", 4419, 0, 0).value);
        assertNull(activity.smsHandler.pendingResult);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SEND_SMS");
        assertEquals(true, ChannelResult.call(activity, "smoemi/sms", "ensurePermission", null).value);
    }

    @Test
    public void smsSendsLongTextInPartsAndRefusesWhatItCannotSend() {
        ShadowSmsManager.setDefaultSmsSubscriptionId(1);
        SmsManager sms = SmsManager.getSmsManagerForSubscriptionId(1);
        String text = "Your EMI of 2500 is due. ".repeat(10);
        assertEquals(false, ChannelResult.call(activity, "smoemi/sms", "send", args("phone", "01711", "text", text)).value);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SEND_SMS");
        assertEquals(false, ChannelResult.call(activity, "smoemi/sms", "send", args("phone", " ", "text", text)).value);
        assertEquals(false, ChannelResult.call(activity, "smoemi/sms", "send", args("phone", "01711")).value);
        assertNull(shadowOf(sms).getLastSentMultipartTextMessageParams());

        assertEquals(true, ChannelResult.call(activity, "smoemi/sms", "send", args("phone", "01711", "text", text)).value);
        assertEquals("01711", shadowOf(sms).getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(2, shadowOf(sms).getLastSentMultipartTextMessageParams().getParts().size());
        assertTrue(ChannelResult.call(activity, "smoemi/sms", "forward", null).notImplemented);
    }

    @Test
    public void keepAliveServiceHoldsItsLocksOnceAndReleasesThemOnDestroy() {
        ServiceController<SetupKeepAliveService> controller = Robolectric.buildService(SetupKeepAliveService.class, null);
        SetupKeepAliveService service = controller.create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Setting up the customer phone", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("SMO EMI", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("smo_setup", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld() && service.wifiLock.isHeld());
        assertEquals("smoemi:setup", shadowOf(wakeLock).getTag());

        controller.withIntent(new Intent().putExtra("text", "Installing")).startCommand(0, 2);
        assertEquals("Installing", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));
        assertSame(wakeLock, service.wakeLock);
        assertEquals(1, shadowOf(wakeLock).getTimesHeld());

        android.net.wifi.WifiManager.WifiLock wifiLock = service.wifiLock;
        controller.destroy();
        assertFalse(wakeLock.isHeld() || wifiLock.isHeld());
    }
}
