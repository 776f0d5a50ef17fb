// Stand-in for the owner of a CameraX observable: the executor its data is read on.
package unnamed;

import java.util.concurrent.Executor;

public final class SourceOwner {
    public final Executor executor;

    public SourceOwner(Executor executor) {
        this.executor = executor;
    }
}
