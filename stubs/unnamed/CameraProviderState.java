// Stand-in for CameraX's CameraX instance: what its shutdown touches.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CameraProviderState {
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();
    public final Lazy<RotationMonitor> rotationMonitor;
    public final CameraRegistry registry = new CameraRegistry();
    public final Executor executor;

    public CameraProviderState(Context context, Executor executor) {
        this.rotationMonitor = LazyKt.lazy(() -> new RotationMonitor(context));
        this.executor = executor;
    }
}
