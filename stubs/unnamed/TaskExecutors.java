// Stand-in for Play services' TaskExecutors.
package unnamed;

public final class TaskExecutors {
    public static final TaskExecutor MAIN_THREAD = new TaskExecutor();
}
