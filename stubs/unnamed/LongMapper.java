// Stand-in for a Kotlin (Long) -> Object function.
package unnamed;

public interface LongMapper {
    Object map(Long value);
}
