// Stand-in for FCM's NotificationParams: the "gcm.n." keys of a push.
package unnamed;

import android.os.Bundle;

public final class PushParams {
    public final Bundle bundle;

    public PushParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean hasNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"));
    }

    public String getString(String key) {
        // FCM also falls back to the older "gcm.notification." keys, but this stub does not.
        return bundle.getString("gcm.n." + key);
    }
}
