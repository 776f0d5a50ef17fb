/*
 * Moves a service to the foreground with the shared notification id, using
 * FOREGROUND_SERVICE_TYPE_MANIFEST so that every type its manifest declares applies; this
 * three-argument call exists from API 29 only.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** API 29 foreground start, with the service's foreground type from the manifest. */
public final class ForegroundServiceHelper {
    // The id used below API 29 as well.
    public static final int NOTIFICATION_ID = 4107;

    public static void startForeground(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }
}
