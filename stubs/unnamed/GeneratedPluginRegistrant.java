// Stand-in for Flutter's GeneratedPluginRegistrant: no plugins here, it records that it ran.
package unnamed;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.pluginRegistrations++;
    }
}
