/*
 * Serves the smoemi/adb method channel and the smoemi/adb/events stream from one object.
 * onMethodCall routes by method name. ensurePermission either answers at once or parks its result
 * in pendingResult for the activity's permission callback. startSetup and stopSetup start or stop
 * SetupKeepAliveService, then report true or false through sendEvent. onListen and onCancel set
 * and clear the single event sink, so events reach Dart only while a listener is attached.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rentenex.smoemi.retailer.MainActivity;
import com.rentenex.smoemi.retailer.SetupKeepAliveService;

/** smoemi/adb and its smoemi/adb/events stream: the customer phone setup, started (true) and stopped (false). */
public final class AdbHandler implements MethodCallListener, StreamHandler {
    public final MainActivity activity;
    // The call's result, waiting for MainActivity.onRequestPermissionsResult (request code 7731).
    public MethodChannel.Result pendingResult;
    /**
     * Set by onListen and cleared by onCancel; while it is null, sendEvent drops events.
     */
    public EventConsumer events;

    public AdbHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Start and stop build the same component, so stopService matches the service that
        // startForegroundService began.
        Intent service = new Intent(activity, SetupKeepAliveService.class);
        switch (call.method) {
            case "ensurePermission":
                // The setup notification needs POST_NOTIFICATIONS from API 33.
                if (Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    pendingResult = result;
                    activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 7731);
                } else {
                    result.success(true);
                }
                return;
            case "startSetup": {
                // Without a text the extra is left out; the service test shows the service then
                // falls back to "Setting up the customer phone".
                String text = (String) call.argument("text");
                if (text != null) {
                    service.putExtra("text", text);
                }
                activity.startForegroundService(service);
                // The event goes out before the call is answered, and it does not wait for the
                // service to run.
                sendEvent(true);
                result.success(null);
                return;
            }
            case "stopSetup":
                activity.stopService(service);
                sendEvent(false);
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }

    private void sendEvent(boolean running) {
        // The field is read once, so an onCancel between the check and the call cannot leave a
        // null sink.
        EventConsumer sink = events;
        if (sink != null) {
            sink.consume(running);
        }
    }

    @Override
    public void onListen(Object arguments, EventConsumer events) {
        this.events = events;
    }

    @Override
    public void onCancel(Object arguments) {
        events = null;
    }
}
