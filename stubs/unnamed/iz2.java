// Stand-in for Flutter's GeneratedPluginRegistrant: no plugins here, it records that it ran.
package unnamed;

public final class iz2 {
    public static void a(pg0 flutterEngine) {
        flutterEngine.pluginRegistrations++;
    }
}
