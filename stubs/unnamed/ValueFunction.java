// Stand-in for AndroidX's arch Function.
package unnamed;

public interface ValueFunction {
    Object applyValue(Object value);
}
