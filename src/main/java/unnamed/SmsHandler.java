/*
 * Answers smoemi/sms calls against the SEND_SMS permission, which is checked anew on every call
 * before the method is chosen. ensurePermission answers true at once or parks its result for the
 * activity's permission callback. send answers false for anything it cannot send, and true once
 * the text is handed to the default subscription's SmsManager.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.telephony.SmsManager;

import com.rentenex.smoemi.retailer.MainActivity;

/** Kind 15: the smoemi/sms channel handler (target MainActivity). */
public final class SmsHandler implements MethodCallListener {
    public final Object target;
    public final int kind;
    // The call's result, waiting for MainActivity.onRequestPermissionsResult (request code 4419).
    public MethodChannel.Result pendingResult;

    public SmsHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // The target must be a MainActivity; any other type fails here with ClassCastException.
        MainActivity activity = (MainActivity) target;
        boolean granted = activity.checkSelfPermission("android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED;
        switch (call.method) {
            case "ensurePermission":
                if (granted) {
                    result.success(true);
                } else {
                    pendingResult = result;
                    activity.requestPermissions(new String[]{"android.permission.SEND_SMS"}, 4419);
                }
                return;
            case "send": {
                String phone = (String) call.argument("phone");
                String text = (String) call.argument("text");
                // Refusals answer false rather than an error, for example phone " " or a missing
                // text; null is tested before isBlank.
                if (!granted || phone == null || StringHelpers.isBlank(phone) || text == null || StringHelpers.isBlank(text)) {
                    result.success(false);
                    return;
                }
                // Sent from the default SMS subscription; a long text is sent in parts.
                SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SmsManager.getDefaultSmsSubscriptionId());
                // With no sent or delivery intents, true means only that the message was handed
                // over; a 250-character text becomes 2 parts.
                smsManager.sendMultipartTextMessage(phone, null, smsManager.divideMessage(text), null, null);
                result.success(true);
                return;
            }
            default:
                result.notImplemented();
        }
    }
}
