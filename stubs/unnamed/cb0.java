// Stand-in for Flutter's MethodChannel (kind 1) and EventChannel (kind 0).
package unnamed;

public final class cb0 {
    public final BinaryMessenger messenger;
    public final String name;

    public cb0(BinaryMessenger messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
    }

    public void b(MethodCallListener handler) {
        messenger.methodHandlers.put(name, handler);
    }

    public void c(StreamHandler handler) {
        messenger.streamHandlers.put(name, handler);
    }
}
