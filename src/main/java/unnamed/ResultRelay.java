/*
 * Lets a value produced on a worker thread answer a channel result on the main thread, by posting
 * success through runOnUiThread.
 */
package unnamed;

import android.app.Activity;

/** Answers a channel result on the activity's UI thread (kind 4: the push channel's token). */
public final class ResultRelay {
    public final Activity activity;
    public final MethodChannel.Result result;

    public ResultRelay(int kind, Activity activity, MethodChannel.Result result) {
        this.activity = activity;
        this.result = result;
    }

    public void deliver(Object value) {
        activity.runOnUiThread(() -> result.success(value));
    }
}
