// Stand-in for Play services' TaskCompletionSource.
package unnamed;

public final class CompletionSource {
    public final TaskImpl task = new TaskImpl();

    public void setResult(Object result) {
        // A second result is ignored here, while Play services throws.
        task.result.set(result);
    }

    public void setException(Exception failure) {
        task.result.setException(failure);
    }
}
