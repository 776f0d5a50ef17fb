// Stand-in for the camera plugin's Camera.pigeon_newInstance reply callback.
package unnamed;

public interface CameraInstanceCallback {
    void complete(ResultBox result);
}
