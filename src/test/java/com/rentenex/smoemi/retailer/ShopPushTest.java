/*
 * Delivers FCM pushes to ShopMessagingService as a MESSAGING_EVENT intent whose extras are the
 * push's key-value pairs, and waits for the service's executor. It then reads what the app
 * produced: posted notifications with their channels, texts, actions and opened links, the
 * MediaPlayers created for sounds, and the vibrator's pattern. The tests cover rich data pushes,
 * the sound and vibration rules across quiet hours, do-not-disturb and ringer modes, and pushes
 * that carry a notification part.
 */
package com.rentenex.smoemi.retailer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShopPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    /**
     * Filled by the create listener, so a test sees every player a push made.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void registerSounds() {
        // Every data source reports a 100 ms length and no prepare delay, so raw sounds can play
        // without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Delivers a push as FCM does: the service started with the push's extras. */
    private void deliver(String... pairs) throws Exception {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments alternate key and value; an odd count throws.
        for (int i = 0; i < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        Robolectric.buildService(ShopMessagingService.class, intent).create().startCommand(0, 1);
        // An empty task is queued after the push and awaited, so the push's handling is done when
        // deliver returns, given the executor runs tasks in order.
        FirebaseMessagingService.EXECUTOR.submit(() -> { }).get();
    }

    private static String url(PendingIntent pi) {
        return shadowOf(pi).getSavedIntent().getStringExtra("url");
    }

    @Test
    public void richPushIsDrawnWithItsChannelActionsAndGroupSummary() throws Exception {
        // English labels come from lang "en"; clearing the preferences later switches them to
        // Bengali.
        app.getSharedPreferences("smo_notify", 0).edit().putString("lang", "en").commit();
        deliver("kind", "payment", "title", "Paid", "body", "2500 received", "id", "42", "group", "device:7",
                "unread", "3", "customer", "Rahim", "phone", "01711", "can_pay", "1", "url", "https://shop/p");
        Notification n = shadowOf(nm).getNotification(42);
        // Kind payment picks shop_payment; the body becomes the big text, the customer the
        // subtext, and unread the badge number.
        assertEquals("shop_payment Paid 2500 received Rahim 3", n.getChannelId() + " " + n.extras.getString(Notification.EXTRA_TITLE)
                + " " + n.extras.getString(Notification.EXTRA_BIG_TEXT) + " " + n.extras.getString(Notification.EXTRA_SUB_TEXT) + " " + n.number);
        assertEquals(app.getColor(R.color.notification_red), n.color);
        assertEquals("https://shop/p", url(n.contentIntent));
        // A phone adds the call action. The group link opens the phone, and can_pay 1 adds a third
        // action linking to the group plus ":pay".
        assertEquals("Call customer", n.actions[0].title);
        assertEquals("Open the phone", n.actions[1].title);
        assertEquals("device:7", url(n.actions[1].actionIntent));
        assertEquals("device:7:pay", url(n.actions[2].actionIntent));
        // The group summary is posted with the group's hashCode as its id.
        assertTrue((shadowOf(nm).getNotification("device:7".hashCode()).flags & Notification.FLAG_GROUP_SUMMARY) != 0);

        app.getSharedPreferences("smo_notify", 0).edit().clear().commit();
        String label = "Pay the full remaining balance of this month now";
        // Promo falls to shop_general. A non-numeric unread gives 0, and a custom action label is
        // cut to 40 characters and opens the push's url.
        deliver("kind", "promo", "title", "Sale", "id", "43", "unread", "many", "phone", "01711",
                "action", label, "url", "https://shop/sale");
        n = shadowOf(nm).getNotification(43);
        assertEquals("shop_general 0", n.getChannelId() + " " + n.number);
        assertEquals("কাস্টমারকে কল", n.actions[0].title);
        assertEquals(label.substring(0, 40), n.actions[1].title);
        assertEquals("https://shop/sale", url(n.actions[1].actionIntent));
    }

    /**
     * Clears earlier players and vibration and delivers one push. It then checks that a sound
     * plays from its raw resource, or that no player is made when rawSound is 0. It also checks
     * that the vibrator runs the given pattern, or stays still when the pattern is null.
     */
    private void soundCase(String kind, int id, int rawSound, long[] vibration) throws Exception {
        players.clear();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        vibrator.cancel();
        deliver("kind", kind, "title", kind, "id", "" + id);
        assertEquals(kind, shadowOf(nm).getNotification(id).extras.getString(Notification.EXTRA_TITLE));
        if (rawSound == 0) {
            assertTrue(players.isEmpty());
        } else {
            assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + rawSound),
                    players.get(0).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        }
        assertEquals(vibration != null, shadowOf(vibrator).isVibrating());
        if (vibration != null) {
            assertArrayEquals(vibration, shadowOf(vibrator).getPattern());
        }
    }

    @Test
    public void soundRulesFollowKindQuietHoursDndRingerAndToggles() throws Exception {
        // Quiet hours run from the hour before now to two hours after, wrapping at midnight, so
        // now is always inside: at hour 0 the window is 23 to 2.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        app.getSharedPreferences("smo_notify", 0).edit().putBoolean("sound_urgent", true)
                .putBoolean("sound_payment", true).putBoolean("vibrate", true).putBoolean("quiet_on", true)
                .putInt("quiet_from", (hour + 23) % 24).putInt("quiet_to", (hour + 2) % 24).commit();
        // In quiet hours, quiet and payment pushes make no sound or vibration, but urgent still
        // plays its alert and vibrates.
        soundCase("quiet", 1, 0, null);
        soundCase("payment", 2, 0, null);
        soundCase("urgent", 3, R.raw.smo_alert, new long[] {0, 300, 150, 300});

        app.getSharedPreferences("smo_notify", 0).edit().putBoolean("quiet_on", false).commit();
        // Outside quiet hours, payment plays its coin sound, and general vibrates without sound.
        soundCase("payment", 4, R.raw.smo_coin, new long[] {0, 180});
        soundCase("general", 5, 0, new long[] {0, 180});

        // Do-not-disturb on priority silences payment pushes, both sound and vibration.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        soundCase("payment", 6, 0, null);

        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // With the ringer on vibrate, an urgent push only vibrates; on silent it does neither.
        soundCase("urgent", 8, 0, new long[] {0, 300, 150, 300});
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        soundCase("urgent", 9, 0, null);
    }

    @Test
    public void plainPushShowsItsNotificationPartWithTheDataAsExtras() throws Exception {
        // The gcm.n.* keys carry a notification part, which is drawn on the smo_app channel.
        deliver("kind", "urgent", "gcm.n.e", "1", "gcm.n.title", "Hello", "gcm.n.body", "Welcome",
                "google.message_id", "m1");
        // This push, with only an order field, posts nothing, leaving one notification.
        deliver("order", "6");
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("smo_app Hello Welcome", n.getChannelId() + " " + n.extras.getString(Notification.EXTRA_TITLE)
                + " " + n.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("urgent", opens.getStringExtra("kind"));
        // FCM's own keys are left out of the opened intent's extras, while data keys such as kind
        // stay.
        assertFalse(opens.hasExtra("google.message_id") || opens.hasExtra("gcm.n.title"));
    }
}
