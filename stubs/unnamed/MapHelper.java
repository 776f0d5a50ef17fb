// Stand-in for Kotlin's mapCapacity: the capacity that holds the size without rehashing.
package unnamed;

public final class MapHelper {
    public static int capacityFor(int size) {
        if (size < 3) {
            return size + 1;
        }
        return size < (1 << 30) ? (int) (size / 0.75f + 1f) : Integer.MAX_VALUE;
    }
}
