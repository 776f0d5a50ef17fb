// Stand-in for Flutter's FlutterFragment.
package unnamed;

public class FlutterFragment {
    public final FragmentDelegate delegate = new FragmentDelegate();
}
