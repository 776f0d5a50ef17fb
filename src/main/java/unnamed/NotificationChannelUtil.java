/*
 * Registers notification channels, builds the PendingIntent that opens MainActivity for a push,
 * and reads the "smo_notify" preferences as a copied map; readPrefs is the same read, typed as
 * Object.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.rentenex.smoemi.retailer.MainActivity;

import java.util.HashMap;
import java.util.Map;

/** The shop channels, the intent a push opens, and the "smo_notify" settings. */
public final class NotificationChannelUtil {
    public static void createChannel(NotificationManager manager, String id, String name, int importance) {
        // Calling this again with an existing id does not change that channel's importance.
        manager.createNotificationChannel(new NotificationChannel(id, name, importance));
    }

    /** Opens MainActivity with the push data as extras and the link as "url". */
    public static PendingIntent openIntent(Context context, Map<String, String> data, String link, int requestCode) {
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Put after the data extras, so a data key named "url" is replaced by the link.
        intent.putExtra("url", link);
        // PendingIntents that differ only in extras count as the same, so each notification or
        // action needs its own requestCode, or FLAG_UPDATE_CURRENT rewrites the other's extras.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Map<String, Object> loadSettings(Context context) {
        // Mode 0 is MODE_PRIVATE; the copy lets callers edit the map, which getAll's own map must
        // not be.
        return new HashMap<>(context.getSharedPreferences("smo_notify", 0).getAll());
    }

    public static Object readPrefs(Context context) {
        return loadSettings(context);
    }
}
