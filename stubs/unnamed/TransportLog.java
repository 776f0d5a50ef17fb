// Stand-in for the data transport's Logging.
package unnamed;

import android.util.Log;

public final class TransportLog {
    public static String tag(String tag) {
        return "TRuntime." + tag;
    }

    public static void debug(String tag, String format, Object arg) {
        String fullTag = tag(tag);
        // Unlike the data transport's Logging, this stub never cuts tags to 23 characters below
        // API 26.
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void error(String tag, String message, Throwable failure) {
        Log.e(tag(tag), message, failure);
    }
}
