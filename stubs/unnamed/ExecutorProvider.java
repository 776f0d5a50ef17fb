// Stand-in for CameraX's CameraXExecutors.
package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider {
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    public static Executor directExecutor() {
        return MoreExecutors.directExecutor();
    }

    public static Executor ioExecutor() {
        return IO;
    }
}
