// Stand-in for Flutter's BasicMessageChannel.MessageHandler.
package unnamed;

public interface MessageHandler {
    void handleCall(Object message, MessageReply reply);
}
