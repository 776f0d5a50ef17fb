// Stand-in for CameraX's AsyncFunction.
package unnamed;

public interface FutureFunction {
    PendingFuture apply(Object value);
}
