// Stand-in for the camera plugin's error callback.
package unnamed;

public interface ErrorSink {
    void reportError(String message);
}
