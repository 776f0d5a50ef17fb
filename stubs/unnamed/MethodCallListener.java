// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package unnamed;

public interface MethodCallListener {
    void onMethodCall(TaskArguments call, PermissionResultCallback result);
}
