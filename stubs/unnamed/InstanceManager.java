// Stand-in for the camera plugin's PigeonInstanceManager: strong references by identifier.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager implements InstanceApi {
    public final Map<Long, Object> strongReferences = new HashMap<>();

    /** Dart no longer needs the instance: its strong reference is removed. */
    @Override
    public void handle(long identifier, ApiCallback callback) {
        strongReferences.remove(identifier);
    }
}
