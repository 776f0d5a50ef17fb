// Stand-in for AndroidX's CallbackToFutureAdapter.
package unnamed;

public final class CompleterFutures {
    public static PendingFuture create(CompleterAttacher attacher) {
        Completer completer = new Completer();
        // Unlike AndroidX, an exception from the resolver propagates here instead of failing the
        // returned future.
        completer.future.tag = attacher.onResult(completer);
        return completer.future;
    }
}
