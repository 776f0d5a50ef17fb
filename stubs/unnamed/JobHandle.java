// Stand-in for a Kotlin coroutine Job: runs its completion handlers with the cause (null when it
// ended normally) once it ends.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class JobHandle {
    private boolean ended;
    private Throwable cause;
    private final List<DispatchFunction> handlers = new ArrayList<>();

    public void onCompletion(DispatchFunction handler) {
        synchronized (this) {
            if (!ended) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(cause);
    }

    public void end(Throwable cause) {
        List<DispatchFunction> current;
        synchronized (this) {
            ended = true;
            this.cause = cause;
            current = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (DispatchFunction handler : current) {
            handler.invoke(cause);
        }
    }
}
