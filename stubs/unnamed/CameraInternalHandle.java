// Stand-in for CameraX's CameraInternal: no device; release() answers the future the device completes.
package unnamed;

public class CameraInternalHandle {
    public final PendingFuture released = new PendingFuture();

    public PendingFuture release() {
        return released;
    }
}
