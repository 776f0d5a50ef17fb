// Stand-in for a Kotlin (Object) -> Unit callback that takes a result.
package unnamed;

public interface ResultConsumer {
    void consume(Object result);
}
