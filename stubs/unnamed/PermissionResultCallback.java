// Stand-in for Flutter's MethodChannel.Result.
package unnamed;

public interface PermissionResultCallback {
    void success(Object result);

    void notImplemented();
}
