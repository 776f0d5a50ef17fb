/*
 * Starts MainActivity with its providers and drives its channels through the engine's messenger,
 * as the Flutter UI would. It then checks the answers against what Robolectric recorded:
 * permission requests and their request codes, started and stopped services, sent SMS parts, the
 * keep-alive service's notification and locks, the registered notification channels and how often
 * plugins were registered. The answer helper plays the permission dialog's reply back to the
 * activity, so the parked results of the adb and sms handlers are answered the way Android would.
 */
package com.rentenex.smoemi.retailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSmsManager;

import unnamed.AppRegistry;
import unnamed.CallbackHandler;
import unnamed.BinaryMessenger;
import unnamed.FlutterFragment;

/** MainActivity started as Android starts it, and its channels called as the Flutter UI calls them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a freshly started app.
     */
    private final MainActivity activity = ChannelResult.startApp();

    private ChannelResult call(String channel, String method, Object arguments) {
        return ChannelResult.call(activity, channel, method, arguments);
    }

    private ChannelResult push(String method, Object arguments) {
        return call("smoemi/push", method, arguments);
    }

    /**
     * Grants are PackageManager codes: 0 for granted and -1 for denied; the names array only
     * matches the grants' length. The answer arrives synchronously during receiveResult, so
     * result.value is read right after it.
     */
    private Object answer(String channel, int requestCode, int... grants) {
        ChannelResult result = call(channel, "ensurePermission", null);
        // A missing permission must leave the call unanswered until the dialog replies.
        assertFalse(result.answered);
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The user's answer comes back from the permission dialog as Android delivers it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[grants.length])
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants));
        return result.value;
    }

    @Test
    public void ensurePermissionRequestsNotificationsOnlyWhenMissingAndAnswersAtOnce() {
        // The push channel answers null at once, even while it still asks for the permission with
        // request code 4418.
        ChannelResult first = push("ensurePermission", null);
        assertTrue(first.answered);
        assertNull(first.value);
        assertEquals(4418, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Kept to show that, once the permission is granted, a second call makes no new request.
        Object request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(push("ensurePermission", null).answered);
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void tokenIsMadeOnceAndAnsweredOnTheMainThreadOrNullWithoutApp() throws Exception {
        // await is needed because the token is answered from another thread through the main
        // looper.
        ChannelResult first = push("token", null).await();
        assertTrue(first.onMainThread);
        assertFalse(((String) first.value).isEmpty());
        // A second call gives the same token, not a new one.
        assertEquals(first.value, push("token", null).await().value);
        // With no registered app instance, the token call still answers, with null.
        AppRegistry.INSTANCES.clear();
        ChannelResult noApp = push("token", null).await();
        assertTrue(noApp.answered);
        assertNull(noApp.value);
    }

    @Test
    public void initialLinkAnswersOnceFromTheNewestIntent() {
        activity.setIntent(new Intent().putExtra("url", "device:9").putExtra("id", "1").putExtra("type", "t"));
        // The link is consumed: asking again answers null.
        assertEquals("device:9", push("initialLink", null).value);
        assertNull(push("initialLink", null).value);

        // A blank url counts as missing: id and type lead to the notifications route.
        activity.onNewIntent(new Intent().putExtra("url", " ").putExtra("id", "1").putExtra("type", "t"));
        assertEquals("notifications", push("initialLink", null).value);
        // An id without a type gives no route.
        activity.onNewIntent(new Intent().putExtra("id", "1"));
        assertNull(push("initialLink", null).value);
        // A url on its own is answered as it stands.
        activity.onNewIntent(new Intent().putExtra("url", "pay:3"));
        assertEquals("pay:3", push("initialLink", null).value);
    }

    @Test
    public void setPrefsStoresBooleansIntsAndLongsAndGetPrefsReadsThem() {
        // Only booleans, ints and longs are stored; the string and the double are skipped, which
        // is why three entries come back. 4294967297 is 2^32 + 1, past the int range, so it tests
        // the long path.
        assertTrue(push("setPrefs", Map.of("quiet_on", true, "quiet_from", 22, "since", 4294967297L, "name", "skipped",
                "ratio", 1.5)).answered);

        Map<?, ?> stored = (Map<?, ?>) push("getPrefs", null).value;
        assertEquals(true, stored.get("quiet_on"));
        assertEquals(22, stored.get("quiet_from"));
        assertEquals(4294967297L, stored.get("since"));
        assertEquals(3, stored.size());

        // A non-map argument is still answered, with null, and leaves the stored settings as they
        // were.
        ChannelResult notMap = push("setPrefs", "quiet_on");
        assertTrue(notMap.answered);
        assertNull(notMap.value);
        assertEquals(stored, push("getPrefs", null).value);
    }

    @Test
    public void setLangStoresTheLanguageOrBengaliAndOtherMethodsAreNotImplemented() {
        push("setLang", Map.of("lang", "en"));
        assertEquals("en", activity.getSharedPreferences("smo_notify", 0).getString("lang", null));
        // Without a language, the stored value falls back to "bn".
        assertTrue(push("setLang", null).answered);
        assertEquals("bn", activity.getSharedPreferences("smo_notify", 0).getString("lang", null));
        // Unknown push methods answer notImplemented.
        assertTrue(push("vibrate", null).notImplemented);
    }

    @Test
    public void adbPermissionIsAnsweredByTheUsersChoice() {
        // The parked result answers true for one grant, false for a denial, and false for an empty
        // reply.
        assertEquals(true, answer("smoemi/adb", 7731, 0));
        assertEquals(false, answer("smoemi/adb", 7731, -1));
        assertEquals(false, answer("smoemi/adb", 7731));
        // The handler's parked result is cleared once it has been answered.
        assertNull(activity.adbHandler.pendingResult);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Once the permission is held, the call is answered at once without a request.
        assertEquals(true, call("smoemi/adb", "ensurePermission", null).value);
        assertTrue(call("smoemi/adb", "reboot", null).notImplemented);
    }

    @Test
    public void setupStartsAndStopsTheKeepAliveServiceAndTellsTheListener() {
        List<Object> events = new ArrayList<>();
        // events::add collects what the adb handler sends while the listener is attached.
        activity.engine.dartExecutor.binaryMessenger.listen("smoemi/adb/events", null, events::add);
        assertTrue(call("smoemi/adb", "startSetup", Map.of("text", "Copying apps")).answered);
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(SetupKeepAliveService.class.getName(), started.getComponent().getClassName());
        assertEquals("Copying apps", started.getStringExtra("text"));
        call("smoemi/adb", "stopSetup", null);
        // stopSetup stops the same component that startSetup started.
        assertEquals(started.getComponent(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent());
        activity.engine.dartExecutor.binaryMessenger.cancel("smoemi/adb/events", null);
        // After cancel, this start sends no event, so only true and false were collected.
        call("smoemi/adb", "startSetup", null);
        assertEquals(List.of(true, false), events);
    }

    @Test
    public void smsPermissionNeedsEveryGrant() {
        // One denial among several grants answers false, and so does an empty reply.
        assertEquals(false, answer("smoemi/sms", 4419, 0, -1));
        assertEquals(false, answer("smoemi/sms", 4419));
        assertEquals(true, answer("smoemi/sms", 4419, 0, 0));
        assertNull(activity.smsHandler.pendingResult);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SEND_SMS");
        assertEquals(true, call("smoemi/sms", "ensurePermission", null).value);
    }

    @Test
    public void smsSendsLongTextInPartsAndRefusesWhatItCannotSend() {
        // Subscription 1 is made the default so that the handler's SmsManager is the shadow read
        // below.
        ShadowSmsManager.setDefaultSmsSubscriptionId(1);
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        // The text is 25 characters repeated 10 times, 250 in all, which is too long for one SMS,
        // so it is sent as 2 parts.
        Map<String, Object> message = Map.of("phone", "01711", "text", "Your EMI of 2500 is due. ".repeat(10));
        // Without SEND_SMS, the send is refused before any other check.
        assertEquals(false, call("smoemi/sms", "send", message).value);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SEND_SMS");
        assertEquals(false, call("smoemi/sms", "send", Map.of("phone", " ", "text", "Hi")).value);
        assertEquals(false, call("smoemi/sms", "send", Map.of("phone", "01711")).value);
        // None of the refused sends reached SmsManager.
        assertNull(sms.getLastSentMultipartTextMessageParams());
        assertEquals(true, call("smoemi/sms", "send", message).value);
        assertEquals("01711", sms.getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(2, sms.getLastSentMultipartTextMessageParams().getParts().size());
        assertTrue(call("smoemi/sms", "forward", null).notImplemented);
    }

    @Test
    public void keepAliveServiceHoldsItsLocksOnceAndReleasesThemOnDestroy() {
        ServiceController<SetupKeepAliveService> controller = Robolectric.buildService(SetupKeepAliveService.class, null);
        // Started without a text, the service shows its default text in an ongoing notification on
        // the setup channel.
        SetupKeepAliveService service = controller.create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Setting up the customer phone", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("SMO EMI", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("smo_setup", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        WifiManager.WifiLock wifiLock = service.wifiLock;
        assertTrue(wakeLock.isHeld() && wifiLock.isHeld());
        assertEquals("smoemi:setup", shadowOf(wakeLock).getTag());

        // A second start with a text only updates the notification: the wake lock is the same
        // object and was acquired once.
        controller.withIntent(new Intent().putExtra("text", "Installing")).startCommand(0, 2);
        assertEquals("Installing", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));
        assertSame(wakeLock, service.wakeLock);
        assertEquals(1, shadowOf(wakeLock).getTimesHeld());
        controller.destroy();
        // Destroying the service releases both locks.
        assertFalse(wakeLock.isHeld() || wifiLock.isHeld());
    }

    @Test
    public void startRegistersPluginsChannelsAndNotificationChannels() throws Exception {
        // The README's start command: one call as the Flutter UI makes it, and what the app set up.
        ChannelResult token = push("token", null).await();
        BinaryMessenger messenger = activity.engine.dartExecutor.binaryMessenger;
        System.out.println("smoemi/push token -> " + token.value);
        System.out.println("method channels: " + messenger.methodHandlers.keySet()
                + ", event channels: " + messenger.streamHandlers.keySet());
        StringBuilder channels = new StringBuilder();
        for (NotificationChannel channel : activity.getSystemService(NotificationManager.class).getNotificationChannels()) {
            channels.append(channel.getId()).append(" \"").append(channel.getName()).append("\" ")
                    .append(channel.getImportance()).append('\n');
        }
        System.out.print("notification channels (id \"name\" importance):\n" + channels);

        // Plugins were registered exactly once during start.
        assertEquals(1, activity.engine.pluginRegistrations);
        assertSame(activity.adbHandler, messenger.methodHandlers.get("smoemi/adb"));
        assertSame(activity.adbHandler, messenger.streamHandlers.get("smoemi/adb/events"));
        assertSame(activity.smsHandler, messenger.methodHandlers.get("smoemi/sms"));
        assertTrue(messenger.methodHandlers.get("smoemi/push") instanceof CallbackHandler);
        // Exactly three method channels and one event channel: adb, sms and push, with adb the
        // only stream.
        assertEquals(3, messenger.methodHandlers.size());
        assertEquals(1, messenger.streamHandlers.size());
        // Importance 4 is IMPORTANCE_HIGH, 3 is DEFAULT and 2 is LOW; each line holds the id, the
        // quoted name and the importance, in the order the manager returns them.
        assertEquals("smo_app \"SMO EMI\" 3\nshop_urgent \"Urgent (locks, SIM changes)\" 4\nshop_payment \"Payments\" 3\n"
                + "shop_general \"Other news\" 3\nshop_quiet \"Daily summaries\" 2\n", channels.toString());
    }

    @Test
    public void fragmentThatRegisteredPluginsKeepsRegistrantFromRunningAgain() {
        // A fragment whose engine came from the host keeps the registrant from running, so there
        // are zero registrations.
        ActivityController<MainActivity> hosted = Robolectric.buildActivity(MainActivity.class);
        hosted.get().flutterFragment = new FlutterFragment();
        hosted.get().flutterFragment.delegate.isFlutterEngineFromHost = true;
        assertEquals(0, hosted.setup().get().engine.pluginRegistrations);

        ActivityController<MainActivity> tagged = Robolectric.buildActivity(MainActivity.class);
        FlutterFragment fragment = new FlutterFragment();
        // Found by the "flutter_fragment" tag rather than the field, a fragment whose engine is
        // not from the host lets plugins register once.
        tagged.get().fragments.added.put("flutter_fragment", fragment);
        assertEquals(1, tagged.setup().get().engine.pluginRegistrations);
        fragment.delegate.isFlutterEngineFromHost = true;
        // Configuring the engine again after the fragment reports a host engine adds no
        // registration.
        tagged.get().configureFlutterEngine(tagged.get().engine);
        assertEquals(1, tagged.get().engine.pluginRegistrations);
    }
}
