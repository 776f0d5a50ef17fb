/*
 * Supplies the two channel ids and makes their NotificationChannel objects and
 * Notification.Builders. Every builder goes through newBuilder with a channel id, an API 26
 * constructor, which is why prepareChannels throws below 26. Making a channel object does not
 * register it; registering needs NotificationManager.createNotificationChannel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;

/** API 26 notification helpers: the setup and app channels and their builders. */
public final class NotificationChannelHelper {
    public static final String SETUP_CHANNEL = "smo_setup";
    public static final String APP_CHANNEL = "smo_app";

    /** Runs before a channel is built: channels exist only from API 26. */
    public static void prepareChannels() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new UnsupportedOperationException("Notification channels need API 26");
        }
    }

    public static NotificationChannel newSetupChannel() {
        // IMPORTANCE_LOW (2) shows the notice without sound; the app channel's IMPORTANCE_DEFAULT
        // (3) may make a sound.
        return new NotificationChannel(SETUP_CHANNEL, "Phone setup", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel newAppChannel() {
        return new NotificationChannel(APP_CHANNEL, "SMO EMI", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getAppChannel(NotificationManager manager) {
        // Null when no channel with this id has been created.
        return manager.getNotificationChannel(APP_CHANNEL);
    }

    public static Notification.Builder newChannelBuilder(Context context) {
        return newBuilder(context, SETUP_CHANNEL);
    }

    public static Notification.Builder newBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Notification.Builder newDefaultBuilder(Context context) {
        return newBuilder(context, APP_CHANNEL);
    }

    public static VibrationEffect vibrationEffect(long[] timings) {
        // Timings alternate off and on, starting with off, and repeat -1 plays the pattern once:
        // {0, 180} vibrates for 180 ms at once.
        return VibrationEffect.createWaveform(timings, -1);
    }
}
