// Stand-in for FirebaseApp: the initialised apps by name.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppRegistry {
    public static final Object LOCK = new Object();
    public static final Map<String, AppRegistry> INSTANCES = new HashMap<>();
    public final Context context;

    private AppRegistry(Context context) {
        this.context = context;
    }

    public static AppRegistry initializeApp(Context context) {
        synchronized (LOCK) {
            // Replaces any default app on each call, unlike FirebaseApp, which returns the one
            // already initialised.
            AppRegistry app = new AppRegistry(context.getApplicationContext());
            INSTANCES.put("[DEFAULT]", app);
            return app;
        }
    }

    public static AppRegistry getDefaultApp() {
        synchronized (LOCK) {
            AppRegistry app = INSTANCES.get("[DEFAULT]");
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            }
            return app;
        }
    }
}
