// Stand-in for CameraX's CameraInternal: no camera device here; release() answers the future
// that the device completes once it has closed.
package unnamed;

public class CameraInternalHandle {
    public final PendingFuture released = new PendingFuture();

    public PendingFuture release() {
        return released;
    }
}
