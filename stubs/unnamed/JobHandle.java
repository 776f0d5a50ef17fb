// Stand-in for a Kotlin coroutine Job: its handlers get the cause (null: ended normally).
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

public final class JobHandle {
    private final SettableFuture<Throwable> cause = SettableFuture.create();

    public void onCompletion(DispatchFunction handler) {
        cause.addListener(() -> handler.invoke(Futures.getUnchecked(cause)), MoreExecutors.directExecutor());
    }

    public void end(Throwable cause) {
        this.cause.set(cause);
    }
}
