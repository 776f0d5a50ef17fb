// Stand-in for AndroidX's CallbackToFutureAdapter.Resolver.
package unnamed;

public interface CompleterAttacher {
    Object onResult(Completer completer);
}
