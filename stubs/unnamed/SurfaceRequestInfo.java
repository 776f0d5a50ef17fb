// Stand-in for CameraX's SurfaceRequest: no camera here; it keeps the surface it is given.
package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class SurfaceRequestInfo {
    public final Size resolution;
    public Surface surface;
    public Executor executor;
    public SurfaceResultListener resultListener;

    public SurfaceRequestInfo(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, SurfaceResultListener resultListener) {
        // Later calls overwrite the surface here, while CameraX keeps the first one and reports
        // the rest as already provided.
        this.surface = surface;
        this.executor = executor;
        this.resultListener = resultListener;
    }
}
