// Stand-in for the camera plugin's instance manager API: handles the identifier Dart sent.
package unnamed;

public interface InstanceApi {
    void handle(long identifier, ApiCallback callback);
}
