// Stand-in for Flutter's DartExecutor.
package unnamed;

public final class DartExecutor {
    public final aj1 p = new aj1();
}
