// Stand-in for Flutter's FlutterFragment.
package unnamed;

public class ih0 {
    public final FragmentDelegate h0 = new FragmentDelegate();
}
