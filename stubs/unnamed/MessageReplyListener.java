// Stand-in for Flutter's BasicMessageChannel.Reply.
package unnamed;

public interface MessageReplyListener {
    void onMessageReply(Object reply);
}
