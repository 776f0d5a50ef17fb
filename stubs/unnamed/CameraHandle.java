// Stand-in for CameraX's Camera: no camera device here.
package unnamed;

public final class CameraHandle {
    public final CameraControlHandle cameraControl;

    public CameraHandle(CameraControlHandle cameraControl) {
        this.cameraControl = cameraControl;
    }

    public CameraControlHandle getCameraControl() {
        return cameraControl;
    }
}
