// Stand-in for a Kotlin function that returns Unit.
package unnamed;

public interface VoidFunction {
    Object invoke(Object value);
}
