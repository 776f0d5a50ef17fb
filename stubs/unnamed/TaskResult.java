// Stand-in for Play services' Task, as a complete listener receives it.
package unnamed;

public interface TaskResult {
}
