// Stand-in for Flutter's FlutterFragmentActivity: runs no Dart; makes the engine and lets the app configure it.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class FlutterFragmentActivity extends Activity {
    // The hosted Flutter fragment; none unless one is added.
    public FlutterFragment flutterFragment;
    public final FragmentFinder fragments = new FragmentFinder();
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine();
        configureFlutterEngine(engine);
    }

    public FragmentFinder getSupportFragmentManager() {
        return fragments;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Registers every time, while Flutter skips this when the fragment's engine came from the
        // host.
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }
}
