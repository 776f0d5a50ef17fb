// Stand-in for Flutter's MethodChannel: a named channel on the messenger, and the answer to a call.
package unnamed;

public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallListener handler) {
        messenger.methodHandlers.put(name, handler);
    }

    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
