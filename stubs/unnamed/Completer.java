// Stand-in for AndroidX's CallbackToFutureAdapter.Completer.
package unnamed;

public final class Completer {
    public final PendingFuture future = new PendingFuture();

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable failure) {
        return future.setException(failure);
    }
}
