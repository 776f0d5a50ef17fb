// Stand-in for Play services' OnCompleteListener.
package unnamed;

public interface TaskCompleteListener {
    void onComplete(TaskResult task);
}
