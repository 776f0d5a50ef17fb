// Stand-in for Play services' Task: listeners run on their executor once the result is set.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl implements TaskResult {
    private boolean complete;
    private Object result;
    private Exception failure;
    private final List<Runnable> listeners = new ArrayList<>();

    public TaskImpl addSuccessListener(Executor executor, TaskListenerAdapter listener) {
        return addListener(executor, () -> {
            if (failure == null) {
                listener.onSuccess(result);
            }
        });
    }

    public TaskImpl addFailureListener(Executor executor, TaskListenerAdapter listener) {
        return addListener(executor, () -> {
            if (failure != null) {
                listener.onFailure(failure);
            }
        });
    }

    private TaskImpl addListener(Executor executor, Runnable listener) {
        Runnable onExecutor = () -> executor.execute(listener);
        synchronized (this) {
            if (!complete) {
                listeners.add(onExecutor);
                return this;
            }
        }
        onExecutor.run();
        return this;
    }

    void complete(Object result, Exception failure) {
        List<Runnable> current;
        synchronized (this) {
            this.result = result;
            this.failure = failure;
            complete = true;
            current = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : current) {
            listener.run();
        }
    }
}
