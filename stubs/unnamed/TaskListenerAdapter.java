// Stand-in for Play services' task listeners: kind 24 hands a success to its DispatchFunction,
// kind 25 answers a failure with null through its ResultRelay.
package unnamed;

public final class TaskListenerAdapter {
    public final Object target;
    public final int kind;

    public TaskListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onSuccess(Object result) {
        ((DispatchFunction) target).invoke(result);
    }

    public void onFailure(Exception failure) {
        ((ResultRelay) target).deliver(null);
    }
}
