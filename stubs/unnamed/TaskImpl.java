// Stand-in for Play services' Task: listeners run on their executor once the result is set.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Callers complete it by setting the package-visible SettableFuture directly, unlike Play
 * services' Task, which a TaskCompletionSource completes.
 */
public final class TaskImpl implements TaskResult {
    final SettableFuture<Object> result = SettableFuture.create();

    public TaskImpl addSuccessListener(Executor executor, TaskListenerAdapter listener) {
        return addListener(executor, listener, true);
    }

    public TaskImpl addFailureListener(Executor executor, TaskListenerAdapter listener) {
        return addListener(executor, listener, false);
    }

    private TaskImpl addListener(Executor executor, TaskListenerAdapter listener, boolean onSuccess) {
        result.addListener(() -> {
            try {
                Object value = Futures.getDone(result);
                if (onSuccess) {
                    listener.onSuccess(value);
                }
            } catch (ExecutionException e) {
                if (!onSuccess) {
                    listener.onFailure((Exception) e.getCause());
                }
            }
        }, executor);
        return this;
    }
}
