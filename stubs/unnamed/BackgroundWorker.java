// Stand-in for CameraX's scheduler thread.
package unnamed;

import android.os.HandlerThread;

public final class BackgroundWorker {
    public final HandlerThread thread = new HandlerThread("CameraX-scheduler");

    public BackgroundWorker() {
        thread.start();
    }

    public void stop() {
        thread.quitSafely();
    }
}
