// Stand-in for Flutter's FlutterActivity: runs no Dart; makes the engine and lets the app configure it.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class jh0 extends Activity {
    // The hosted Flutter fragment; none unless one is added.
    public ih0 H;
    public final FragmentFinder fragments = new FragmentFinder();
    public pg0 engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new pg0();
        // As configureFlutterEngine, once per engine.
        i(engine);
    }

    public FragmentFinder o() {
        return fragments;
    }

    public void i(pg0 flutterEngine) {
        iz2.a(flutterEngine);
    }
}
