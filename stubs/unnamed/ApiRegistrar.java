// Stand-in for the camera plugin's PigeonProxyApiRegistrar.
package unnamed;

public final class ApiRegistrar {
    public InstanceApi manager = new InstanceManager();
}
