// Stand-in for AndroidX's Consumer.
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
