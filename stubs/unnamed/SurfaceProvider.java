// Stand-in for CameraX's Preview.SurfaceProvider.
package unnamed;

public interface SurfaceProvider {
    void bindSurface(SurfaceRequestInfo request);
}
