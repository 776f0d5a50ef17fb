// Stand-in for Flutter's BinaryMessenger: keeps the channel handlers and is the Dart side's way in.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    public final Map<String, MethodCallListener> methodHandlers = new HashMap<>();
    public final Map<String, StreamHandler> streamHandlers = new HashMap<>();

    /** Delivers a method call from Dart to the channel's handler. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        // An unregistered channel throws NullPointerException here, whereas Flutter answers with
        // an empty reply.
        methodHandlers.get(channel).onMethodCall(new MethodCall(method, arguments), result);
    }

    /** Dart starts listening to an event channel. */
    public void listen(String channel, Object arguments, EventConsumer events) {
        streamHandlers.get(channel).onListen(arguments, events);
    }

    public void cancel(String channel, Object arguments) {
        streamHandlers.get(channel).onCancel(arguments);
    }
}
