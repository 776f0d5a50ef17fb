// Stand-in for Kotlin's isBlank, as a second call site has it.
package unnamed;

public final class StringChecks {
    public static boolean isBlank(String text) {
        return StringHelpers.isBlank(text);
    }
}
