// Stand-in for CameraX's Camera2CameraControlImpl: no camera device here; it keeps the zoom.
package unnamed;

public final class CameraControlImpl implements CameraControlHandle {
    public float zoomRatio = 1f;

    @Override
    public void setZoomRatio(float ratio) {
        // Stores any ratio; CameraX rejects out-of-range ones.
        zoomRatio = ratio;
    }
}
