// Stand-in for Kotlin's Result: a value, or a ResultFailure.
package unnamed;

public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
