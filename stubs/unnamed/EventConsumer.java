// Stand-in for Flutter's EventChannel.EventSink.
package unnamed;

public interface EventConsumer {
    void consume(Object event);
}
