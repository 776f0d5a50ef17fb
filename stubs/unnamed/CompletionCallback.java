// Stand-in for a callback that signals the end of a stream.
package unnamed;

public interface CompletionCallback {
    void signalEnd();
}
