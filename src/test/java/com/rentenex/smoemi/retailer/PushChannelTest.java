package com.rentenex.smoemi.retailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppRegistry;

@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {
    private final MainActivity activity = ChannelResult.startApp();

    private ChannelResult push(String method, Object arguments) {
        return ChannelResult.call(activity, "smoemi/push", method, arguments);
    }

    @Test
    public void ensurePermissionRequestsNotificationsOnlyWhenMissingAndAnswersAtOnce() {
        ChannelResult first = push("ensurePermission", null);
        assertTrue(first.answered);
        assertNull(first.value);
        assertEquals(4418, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Object request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(push("ensurePermission", null).answered);
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void tokenIsMadeOnceAndAnsweredOnTheMainThread() throws Exception {
        ChannelResult first = push("token", null).await();
        assertTrue(first.onMainThread);
        assertFalse(((String) first.value).isEmpty());
        assertEquals(first.value, push("token", null).await().value);
    }

    @Test
    public void tokenIsNullWithoutFirebaseApp() throws Exception {
        AppRegistry.INSTANCES.clear();
        ChannelResult result = push("token", null).await();
        assertTrue(result.answered);
        assertNull(result.value);
    }

    @Test
    public void initialLinkAnswersOnceFromTheNewestIntent() {
        activity.setIntent(new Intent().putExtra("url", "device:9").putExtra("id", "1").putExtra("type", "t"));
        assertEquals("device:9", push("initialLink", null).value);
        assertNull(push("initialLink", null).value);

        // A blank url counts as missing: id and type lead to the notifications route.
        activity.onNewIntent(new Intent().putExtra("url", " ").putExtra("id", "1").putExtra("type", "t"));
        assertEquals("notifications", push("initialLink", null).value);
        activity.onNewIntent(new Intent().putExtra("id", "1"));
        assertNull(push("initialLink", null).value);
        activity.onNewIntent(new Intent().putExtra("url", "pay:3"));
        assertEquals("pay:3", push("initialLink", null).value);
    }

    @Test
    public void setPrefsStoresBooleansAndIntsAndGetPrefsReadsThem() {
        Map<String, Object> prefs = new HashMap<>();
        prefs.put("quiet_on", true);
        prefs.put("quiet_from", 22);
        prefs.put("wrapped", 4294967297L);
        prefs.put("name", "skipped");
        prefs.put("ratio", 1.5);
        assertTrue(push("setPrefs", prefs).answered);

        Map<?, ?> stored = (Map<?, ?>) push("getPrefs", null).value;
        assertEquals(true, stored.get("quiet_on"));
        assertEquals(22, stored.get("quiet_from"));
        assertEquals(1, stored.get("wrapped"));
        assertEquals(3, stored.size());

        ChannelResult notMap = push("setPrefs", "quiet_on");
        assertTrue(notMap.answered);
        assertNull(notMap.value);
        assertEquals(stored, push("getPrefs", null).value);
    }

    @Test
    public void setLangStoresTheLanguageOrBengali() {
        Map<String, Object> english = new HashMap<>();
        english.put("lang", "en");
        push("setLang", english);
        assertEquals("en", activity.getSharedPreferences("smo_notify", 0).getString("lang", null));
        assertTrue(push("setLang", null).answered);
        assertEquals("bn", activity.getSharedPreferences("smo_notify", 0).getString("lang", null));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        assertTrue(push("vibrate", null).notImplemented);
    }
}
