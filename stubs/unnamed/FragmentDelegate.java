// Stand-in for Flutter's FlutterActivityAndFragmentDelegate.
package unnamed;

public final class FragmentDelegate {
    // The fragment already registered the engine's plugins.
    public boolean isFlutterEngineFromHost;
}
