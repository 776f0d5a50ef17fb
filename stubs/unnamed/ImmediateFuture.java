// Stand-in for CameraX's ImmediateFuture: a future completed when made.
package unnamed;

public final class ImmediateFuture extends PendingFuture {
    public static final ImmediateFuture NULL_FUTURE = new ImmediateFuture(null);

    public ImmediateFuture(Object value) {
        set(value);
    }
}
