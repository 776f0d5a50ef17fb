package com.rentenex.smoemi.retailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.CallbackHandler;
import unnamed.aj1;
import unnamed.ih0;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersPluginsChannelsAndNotificationChannels() throws Exception {
        MainActivity activity = ChannelResult.startApp();
        // The README's start command: one call as the Flutter UI makes it, and what the app set up.
        ChannelResult token = ChannelResult.call(activity, "smoemi/push", "token", null).await();
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        System.out.println("smoemi/push token -> " + token.value);
        System.out.println("method channels: " + activity.engine.c.p.methodHandlers.keySet()
                + ", event channels: " + activity.engine.c.p.streamHandlers.keySet());
        for (NotificationChannel channel : nm.getNotificationChannels()) {
            System.out.println("notification channel " + channel.getId() + " \"" + channel.getName()
                    + "\" importance " + channel.getImportance());
        }

        assertEquals(1, activity.engine.pluginRegistrations);
        aj1 messenger = activity.engine.c.p;
        assertSame(activity.adbHandler, messenger.methodHandlers.get("smoemi/adb"));
        assertSame(activity.adbHandler, messenger.streamHandlers.get("smoemi/adb/events"));
        assertSame(activity.smsHandler, messenger.methodHandlers.get("smoemi/sms"));
        assertTrue(messenger.methodHandlers.get("smoemi/push") instanceof CallbackHandler);
        assertEquals(3, messenger.methodHandlers.size());
        assertEquals(1, messenger.streamHandlers.size());

        assertNotNull(nm.getNotificationChannel("smo_app"));
        String[][] shop = {
            {"shop_urgent", "Urgent (locks, SIM changes)", "" + NotificationManager.IMPORTANCE_HIGH},
            {"shop_payment", "Payments", "" + NotificationManager.IMPORTANCE_DEFAULT},
            {"shop_general", "Other news", "" + NotificationManager.IMPORTANCE_DEFAULT},
            {"shop_quiet", "Daily summaries", "" + NotificationManager.IMPORTANCE_LOW},
        };
        for (String[] expected : shop) {
            NotificationChannel channel = nm.getNotificationChannel(expected[0]);
            assertEquals(expected[1], channel.getName());
            assertEquals(Integer.parseInt(expected[2]), channel.getImportance());
        }
    }

    @Test
    public void fragmentThatRegisteredPluginsKeepsRegistrantFromRunningAgain() {
        ActivityController<MainActivity> hosted = Robolectric.buildActivity(MainActivity.class);
        hosted.get().H = new ih0();
        hosted.get().H.h0.g = true;
        assertEquals(0, hosted.setup().get().engine.pluginRegistrations);

        ActivityController<MainActivity> tagged = Robolectric.buildActivity(MainActivity.class);
        ih0 fragment = new ih0();
        fragment.h0.g = true;
        tagged.get().fragments.added.put("flutter_fragment", fragment);
        assertEquals(0, tagged.setup().get().engine.pluginRegistrations);

        ActivityController<MainActivity> notYet = Robolectric.buildActivity(MainActivity.class);
        notYet.get().fragments.added.put("flutter_fragment", new ih0());
        assertEquals(1, notYet.setup().get().engine.pluginRegistrations);
    }
}
