// Stand-in for the camera plugin's listener for the result of a provided surface.
package unnamed;

import android.view.Surface;

public final class SurfaceResultListener {
    public final Surface surface;

    public SurfaceResultListener(Surface surface, int kind) {
        this.surface = surface;
    }
}
