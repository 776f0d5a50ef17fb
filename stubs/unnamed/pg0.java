// Stand-in for Flutter's FlutterEngine.
package unnamed;

public final class pg0 {
    public final DartExecutor c = new DartExecutor();
    // How many times the generated plugin registrant ran on this engine.
    public int pluginRegistrations;
}
