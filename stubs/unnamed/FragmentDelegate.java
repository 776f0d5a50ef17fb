// Stand-in for Flutter's FlutterActivityAndFragmentDelegate.
package unnamed;

public final class FragmentDelegate {
    // The engine came from the host, which registers its plugins.
    public boolean isFlutterEngineFromHost;
}
