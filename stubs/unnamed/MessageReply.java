// Stand-in for Flutter's BinaryMessenger.BinaryReply.
package unnamed;

public interface MessageReply {
    void reply(Object reply);
}
