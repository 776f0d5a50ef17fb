package unnamed;

import android.app.Activity;

/** Answers a channel result on the activity's UI thread (kind 4: the push channel's token). */
public final class ResultRelay {
    public final Object activity;
    public final Object result;

    public ResultRelay(int kind, Object activity, Object result) {
        this.activity = activity;
        this.result = result;
    }

    public void deliver(Object value) {
        ((Activity) activity).runOnUiThread(() -> ((MethodChannel.Result) result).success(value));
    }
}
