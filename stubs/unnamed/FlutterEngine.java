// Stand-in for Flutter's FlutterEngine.
package unnamed;

public final class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();
    // How many times the generated plugin registrant ran on this engine.
    public int pluginRegistrations;
}
