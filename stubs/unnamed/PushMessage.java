// Stand-in for FCM's RemoteMessage.
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class PushMessage {
    public final Bundle bundle;
    // The notification part, parsed on first use.
    public Notification notification;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data pairs, without FCM's own keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // FCM also drops "from", "message_type" and "collapse_key", but this stub keeps them.
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part: its title and body. */
    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(PushParams params) {
            title = params.getString("title");
            body = params.getString("body");
        }
    }
}
