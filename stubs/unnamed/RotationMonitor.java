// Stand-in for CameraX's RotationProvider: tells its listeners the device's new rotation.
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

public final class RotationMonitor {
    public final Object lock = new Object();
    public final List<ValueConsumer> listeners = new ArrayList<>();
    public int lastRotation = -1;
    public final OrientationEventListener orientationListener;

    public RotationMonitor(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Degrees the device is turned to the display rotation they call for (0: ROTATION_0).
                int rotation = (4 - (orientation + 45) / 90 % 4) % 4;
                List<ValueConsumer> current;
                synchronized (lock) {
                    if (rotation == lastRotation) {
                        return;
                    }
                    lastRotation = rotation;
                    current = new ArrayList<>(listeners);
                }
                for (ValueConsumer listener : current) {
                    // Listeners run on the orientation callback's thread, while CameraX runs each
                    // listener on the executor it was added with.
                    listener.accept(rotation);
                }
            }
        };
    }
}
