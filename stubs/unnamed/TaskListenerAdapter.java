// Stand-in for Play services' task listeners: kind 24 on success, kind 25 on failure.
package unnamed;

public final class TaskListenerAdapter {
    public final Object target;

    public TaskListenerAdapter(Object target, int kind) {
        this.target = target;
    }

    public void onSuccess(Object result) {
        ((DispatchFunction) target).invoke(result);
    }

    public void onFailure(Exception failure) {
        ((ResultRelay) target).deliver(null);
    }
}
