// Stand-in for CameraX's CameraRepository.
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraRegistry {
    public final Object lock = new Object();
    public Completer deinitCompleter;
    public PendingFuture deinitFuture;
    public final Map<String, CameraInternalHandle> cameras = new LinkedHashMap<>();
    public final Set<CameraInternalHandle> releasingCameras = new HashSet<>();
}
