// Stand-in for CameraX's CameraControl.
package unnamed;

public interface CameraControlHandle {
    void setZoomRatio(float ratio);
}
