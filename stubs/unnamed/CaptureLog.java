// Stand-in for CameraX's Logger.
package unnamed;

import android.util.Log;

public final class CaptureLog {
    public static void debug(String tag, String message) {
        // Logs unconditionally; CameraX's Logger checks level.
        Log.d(tag, message);
    }
}
