// Stand-in for Kotlin's CompletableDeferred.
package unnamed;

public interface DeferredResult {
    void complete(Object value);
}
